/*
 * Menu types: a model whose close() only sets its closed flag, popup entries that each wrap a
 * model, and a cascading popup that holds a handler and the list of showing menus.
 */
package menus

import android.os.Handler

interface MenuCallback {
    fun prepareMenu(menu: MenuModel)
    fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem): Boolean
}

class MenuModel {
    @JvmField var closed = false
    fun close() { closed = true }
}

class MenuEntry

class PopupInfo(@JvmField val menu: MenuModel)

class CascadingPopup(@JvmField val handler: Handler) {
    @JvmField val showingMenus = ArrayList<PopupInfo>()
}
