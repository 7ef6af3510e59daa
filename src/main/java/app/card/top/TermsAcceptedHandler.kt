/*
 * On accepted terms, dismisses the terms dialog and then asks the view model to show the next
 * dialog.
 */
package app.card.top

import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class TermsAcceptedHandler(private val fragment: CardFragment) : (TermAndServiceResponseModel) -> Unit {
    override fun invoke(p1: TermAndServiceResponseModel) {
        fragment.termAndServiceDialog.dismiss()
        fragment.viewModel.showNextDialog()
    }
}
