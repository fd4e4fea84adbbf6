/*
 * Frame layout params that also carry an optional coordinator behavior, null until one is set.
 */
package coordinator

import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ChildLayoutParams(width: Int, height: Int) : FrameLayout.LayoutParams(width, height) {
    @JvmField var behavior: CoordinatorLayout.Behavior? = null
}
