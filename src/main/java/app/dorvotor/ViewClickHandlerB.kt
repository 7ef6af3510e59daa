/*
 * Click handler that shows the confirm fragment's confirmation dialog.
 */
package app.dorvotor

import android.view.View

class ViewClickHandlerB(private val fragment: ConfirmDorvoTorTypeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showConfirmDialog()
    }
}
