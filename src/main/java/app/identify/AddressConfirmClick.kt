/*
 * Handles a tap on the address confirm action. When the loaded card's type equals REAL_PLUS, it
 * shows an information dialog with the holder's details, and AddressDialogListener submits the
 * address only on accept. For any other card type, it launches the AddressSubmitSupplier job on
 * the view model right away.
 */
package app.identify

import android.view.View
import jp.velmero.R
import app.models.card.Gender
import app.models.card.ProductCode
import app.dialog.DialogLauncher

class AddressConfirmClick(private val owner: SettingRealCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens while cardState holds no card. The owner fragment must also implement
        // DialogLauncher for the cast below.
        owner.viewModel.cardState.value?.let { cardState ->
            if (cardState.cardType == ProductCode.REAL_PLUS.value) {
                (owner as DialogLauncher).showInfoDialog(
                    title = owner.getString(R.string.text_confirm_pop_up_address_title),
                    name = cardState.fullName,
                    kana = cardState.fullNameKana,
                    gender = when (cardState.gender) {
                        Gender.MALE.value -> { owner.getString(R.string.text_male) }
                        Gender.FEMALE.value -> { owner.getString(R.string.text_female) }
                        Gender.OTHERS.value -> { owner.getString(R.string.text_unknown_gender) }
                        else -> null
                    },
                    birthDate = cardState.dateBirth,
                    postCode = cardState.postCode,
                    fullAddress = cardState.fullAddress,
                    listener = AddressDialogListener(owner)
                )
            } else {
                val viewModel = owner.viewModel
                viewModel.launchJob(AddressSubmitSupplier(viewModel))
            }
        }
    }
}
