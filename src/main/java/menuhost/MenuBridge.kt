/*
 * Ties a menu bridge to an owner that holds a window callback.
 */
package menuhost

import android.view.Window

class MenuBridge(@JvmField val owner: Owner) {
    class Owner(@JvmField val windowCallback: Window.Callback)
}
