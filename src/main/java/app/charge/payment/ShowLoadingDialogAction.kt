/*
 * Click action that shows the fragment's loading dialog through its helper.
 */
package app.charge.payment

import android.view.View

class ShowLoadingDialogAction(private val fragment: PayEasyInputFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.helper.show()
    }
}
