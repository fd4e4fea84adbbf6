// Stand-in for outside code: a menu provider.
package androidx.fragment.app

import menus.MenuModel

class a0_2(@JvmField val a: Host) { fun interface Host { fun t(menu: MenuModel) } }
