// Stand-in for outside code: a layout that keeps the last window insets.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.widget.FrameLayout
import compat.WindowInsetsHolder

class CoordinatorLayout(context: Context) : FrameLayout(context) {
    @JvmField var n: WindowInsetsHolder? = null
    @JvmField var o = false
}
