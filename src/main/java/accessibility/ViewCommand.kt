/*
 * Contract for dismissing a child view, answering whether the dismissal took place.
 */
package accessibility

import android.view.View

interface ViewCommand {
    fun dismissView(child: View): Boolean
}
