/*
 * Holds an insets contract and its wrapper, plus a runnable that closes a popup's menu. The
 * wrapper reads only the top system-window inset, and the runnable does nothing when its popup
 * entry is null.
 */
package compat

import android.view.View
import android.view.WindowInsets
import app.dispatch.DelegatingHandler
import menus.MenuEntry
import menus.MenuModel
import menus.PopupInfo

interface InsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsHolder): WindowInsetsHolder
}

data class WindowInsetsHolder(@JvmField val impl: WindowInsets) {
    @Suppress("DEPRECATION")
    fun topInset() = impl.systemWindowInsetTop
}

/** The delayed dismissal of a cascading menu: closes [dismissTarget]'s menu when run. */
class IndexedRunnable(
    handler: DelegatingHandler,
    private val dismissTarget: PopupInfo?,
    child: MenuEntry,
    host: MenuModel,
    kind: Int,
) : Runnable {
    override fun run() {
        dismissTarget?.menu?.close()
    }
}
