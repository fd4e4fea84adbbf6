// Stand-in for outside code: a layout that keeps the last window insets, and its children's behavior.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import compat.WindowInsetsHolder

class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var n: WindowInsetsHolder? = null
    @JvmField var o = false

    open class Behavior {
        open fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: WindowInsetsHolder) = insets
    }
}
