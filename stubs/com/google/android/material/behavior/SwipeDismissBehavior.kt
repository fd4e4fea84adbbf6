// Stand-in for outside code: a swipe-to-dismiss behavior; d is its swipe direction.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    @JvmField var d = 0
    open fun w(child: View) = true
}
