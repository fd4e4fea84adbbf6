// Stand-in for outside code: a toolbar and its action menu view.
package androidx.appcompat.widget

import android.view.MenuItem
import menus.MenuModel

/**
 * A plain class here, unlike AppCompat's Toolbar, which extends ViewGroup.
 */
class Toolbar(@JvmField val a: ActionMenuView, @JvmField val G: MenuHost) {
    @JvmField var O: MenuPresenter? = null
    @JvmField var I: Any? = null
}

class ActionMenuView {
    @JvmField var t: Overflow? = null
    @JvmField var v: MenuPresenter? = null
    @JvmField var A: Any? = null
}

fun interface Overflow { fun isOverflowShowing(): Boolean }

interface MenuPresenter {
    fun prepareMenu(menu: MenuModel) {}
    fun onMenuChanged(menu: MenuModel) {}
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem) = false
}

class MenuHost(@JvmField val listeners: List<Any>, private val select: (MenuItem) -> Boolean) {
    fun onItemSelected(item: MenuItem) = select(item)
}
