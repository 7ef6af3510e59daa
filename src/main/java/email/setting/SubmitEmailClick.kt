/*
 * Click handler for the email form. When isEmailUnchanged is true, it stores the typed email in
 * emailLiveData and launches a SearchAddressRequest for it; otherwise the click does nothing.
 */
package email.setting

import android.view.View
import app.ui.binding.InputFormBinding
import profile.SearchAddressRequest

class SubmitEmailClick(private val fragment: EmailSettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast requires viewBinding to be an InputFormBinding, otherwise a ClassCastException
        // is thrown.
        if (fragment.isEmailUnchanged()) {
            (fragment.viewBinding as InputFormBinding).emailField.text.toString().let { email ->
                fragment.viewModel.run {
                    emailLiveData.value = email
                    launchJob(SearchAddressRequest(email, this))
                }
            }
        }
    }
}
