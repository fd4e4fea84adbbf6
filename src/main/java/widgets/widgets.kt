/*
 * Menu-hover and widget contracts plus a bundle of seven untyped values; a handler over the bundle
 * reads those values, in order, into runtime components.
 */
package widgets

import menus.MenuEntry
import menus.MenuModel

interface WidgetCallback

interface ItemClickListener

interface MenuHoverListener {
    fun postDelayedDismiss(host: MenuModel, child: MenuEntry)
    fun cancelPendingCallbacks(host: MenuModel, child: MenuEntry)
}

class ValueBundle(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
)
