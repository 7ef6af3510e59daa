/*
 * Submits the phone change only when isBirthdayEmpty is true and a change model exists, and does
 * nothing otherwise.
 */
package app.changephone

import android.view.View

class SubmitChangeRequestLambda(private val fragment: ConfirmPhoneNumberFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val f = fragment

        if (!f.isBirthdayEmpty) return

        // The picker's yyyy/MM/dd text is sent with dashes, so 2000/01/31 becomes 2000-01-31.
        f.viewModel.changePhoneModel.value?.let { model ->
            f.viewModel.submitChange(
                phoneNumber = model.phoneNumber.toString(),
                dateBirth = f.binding.tvBirthDay.text.toString().replace("/", "-"),
                updatePhoneCode = model.updatePhoneCode.toString()
            )
        }
    }
}
