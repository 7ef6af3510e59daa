/*
 * Confirm-dialog listener for a card deposit: on a positive answer it starts DepositWithCard with
 * the adapter's selected card position and the amount given at construction, but only once the
 * card list is loaded.
 */
package app.charge2

import app.dialog.ConfirmDialogFragment
import app.payment2.DepositWithCard

class RemoveCardCallback(private val chargeFragment: ChargeCreditFragment,
    private val depositAmount: Long) : ConfirmDialogFragment.ConfirmListener {
  override fun onPositive() {
    if (chargeFragment.viewModel.creditCards.value.isNullOrEmpty().not()) {
      chargeFragment.viewModel.launchJob(
          DepositWithCard(chargeFragment.viewModel, chargeFragment.cardAdapter.selectedPosition,
              depositAmount))
    }
  }

  override fun onNegative() {
  }

}
