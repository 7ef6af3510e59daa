/*
 * Opens the fragment's input dialog whenever the bound view is clicked.
 */
package app.charge2

import android.view.View
import kotlin.jvm.functions.Function1

class ShowDialogAction(private val viewModel: ChargeCreditFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        viewModel.inputDialog.show()
    }
}
