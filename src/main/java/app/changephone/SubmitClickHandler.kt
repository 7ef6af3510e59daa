/*
 * On click, runs isFormValid and, only when it passes, reads the trimmed phone number, phone type
 * and carrier code into one ChangePhoneModel. That model goes to changePhoneModel.j and into a
 * ChangePhoneRequest enqueued on the fragment's view model, so both hold the same values. A failed
 * validation sends nothing.
 */
package app.changephone

import android.view.View
import app.databinding.ChangePhoneNumberBinding
import app.viewmodel.ChangePhoneRequest
import jp.velmero.core.data.models.ChangePhoneModel

/**
 * Click handler for the change-phone form: validates it, stores the entered
 * values in the view model and dispatches [ChangePhoneRequest].
 */
class SubmitClickHandler(
    private val fragment: ChangePhoneNumberFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        with(fragment) {
            val viewModel = fragment.viewModel
            if (isFormValid()) {
                // trim drops surrounding whitespace, so " 0901234 " is sent as "0901234".
                val phoneNumber = (binding as ChangePhoneNumberBinding).edtPhoneNumber.text.toString().trim()
                val phoneType = (binding as ChangePhoneNumberBinding).edtPhoneType.text.toString().trim()
                val carrierCode = (binding as ChangePhoneNumberBinding).edtCarrierCode.text.toString().trim()

                val data = ChangePhoneModel(phoneNumber, phoneType, carrierCode)
                viewModel.changePhoneModel.j(data)

                val request = ChangePhoneRequest(data, viewModel)
                viewModel.enqueue(request)
            }
        }
    }
}
