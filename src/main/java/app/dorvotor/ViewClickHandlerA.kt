/*
 * View click handler that opens the confirm fragment's confirm dialog.
 */
package app.dorvotor

import android.view.View

class ViewClickHandlerA(private val fragment: ConfirmDorvoTorTypeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showConfirmDialog()
    }
}
