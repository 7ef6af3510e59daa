/*
 * Handles a click on the charge button by reading the billing amount and the selected card choice.
 * For the stored card it asks for confirmation before charging; for a new card it stores the
 * amount and moves the flow to card registration.
 */
package app.charge2

import android.view.View
import app.dialog.OptionsDialog.Companion.showOptionsDialog
import app.models.card.CardChoice
import jp.velmero.R
import navigation.flow.CreditStep
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.functions.Function1

class ChargeClickHandler(private val viewModel: ChargeCreditFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = viewModel
        val billingAmount = viewModel.binding.model.billingAmount
        // A zero or negative amount, or no card chosen, makes the click do nothing.
        if (billingAmount <= 0L || viewModel.cardAdapter.selectedChoice == CardChoice.NO_SELECT) {
            return
        }
        if (viewModel.cardAdapter.selectedChoice == CardChoice.OLD_CARD) {
            val message: String = String.format(
                viewModel.getString(R.string.text_charge_by_store_title),
                DecimalFormat("###,###,###").apply {
                    // Grouping with Japanese symbols turns 1234567 into "1,234,567" before it
                    // fills the title template.
                    decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                }.format(billingAmount)
            )
            viewModel.showOptionsDialog(
                message,
                viewModel.getString(R.string.text_if_charge_is_selected_it_cannot_be_canceled),
                viewModel.getString(R.string.button_charge),
                viewModel.getString(R.string.button_cancel),
                RemoveCardCallback(viewModel, billingAmount)
            )
        } else if (viewModel.cardAdapter.selectedChoice == CardChoice.CREATE_NEW_CARD) {
            // Stores the amount on the shared flow model before switching the step to
            // REGISTER_CREDIT.
            viewModel.getViewModel().amount = billingAmount
            viewModel.getViewModel().setStep(CreditStep.REGISTER_CREDIT)
        }
    }
}
