/*
 * A sheet dialog owns a behavior object and an edge-to-edge callback that pads the sheet view.
 * Applying the callback remembers the window and sets the sheet's top padding from the stored
 * insets, keeping the other three sides as they are.
 */
package sheets

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import compat.WindowInsetsHolder

class SheetDialog(context: Context, @JvmField val sheetView: View) : Dialog(context) {
    @JvmField val behavior = Behavior()
    @JvmField var edgeCallback = EdgeToEdgeCallback(sheetView, null)

    class Behavior {
        @JvmField val Y = ArrayList<Any>()
    }
}

/** Pads the sheet below the top inset, for the window that it is applied to. */
class EdgeToEdgeCallback(private val sheetView: View, private val insets: WindowInsetsHolder?) {
    @JvmField var window: Window? = null

    fun apply(window: Window?) {
        this.window = window
        // Without insets, the top padding becomes 0 rather than staying as it was.
        sheetView.setPadding(sheetView.paddingLeft, insets?.topInset() ?: 0, sheetView.paddingRight, sheetView.paddingBottom)
    }
}
