/*
 * Callback that, while the fragment is attached, passes the view model's design info and selected
 * card type to the next screen, then dismisses the fragment.
 */
package app.card.issuance

import android.os.Bundle
import telsavo.CreateCardViewModel

class ConfirmTelsaVoHandler(
    private val fragment: SelectDesignCardFragment,
    private val viewModel: CreateCardViewModel
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Anything but a non-null Boolean throws here.
        val isValid = p1 as Boolean
        fragment.activity?.run {
            viewModel.let { safeVmView ->
                val bundle = Bundle().apply {
                    putParcelable("extra-card-issuance", safeVmView.designInfo)
                    putParcelable("extra-card-type", safeVmView.selectedCardType.value)
                }

                fragment.koinService.navigate(this, bundle)
            }
            fragment.dismiss()
        }
    }
}
