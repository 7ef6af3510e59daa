package app.changephone

import android.view.View

class SubmitChangeRequestLambda(private val fragment: ConfirmPhoneNumberFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val f = fragment

        // Submission goes ahead only when isBirthdayEmpty(f) returns true.
        if (!ConfirmPhoneNumberFragment.isBirthdayEmpty(f)) return

        // Nothing is sent while changePhoneModel is null. The birthday "2000/01/31" is sent as
        // "2000-01-31".
        f.getViewModel().changePhoneModel.value?.let { model ->
            f.getViewModel().submitChange(
                phoneNumber = model.phoneNumber.toString(),
                dateBirth = f.binding.birthdayInput.text.toString().replace("/", "-"),
                updatePhoneCode = model.updatePhoneCode.toString()
            )
        }
    }
}
