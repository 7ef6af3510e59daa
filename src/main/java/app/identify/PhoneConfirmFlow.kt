/*
 * Loads the card and, on success, asks the view model to navigate to the CONFIRM_EMAIL step and
 * starts a countdown of timeMillis.
 */
package app.identify

import app.observe.subscribeSingle
import navigation.flow.IdentifyStep

class PhoneConfirmFlow(
    private val timeMillis: Long,
    private val viewModel: IdentifyViewModel,
    private val fragment: EmailRegistrationFragment
) : () -> Any {
    override fun invoke(): Any {
        return viewModel.loadCard().subscribeSingle(
            onError = { fragment.showApiError(it) },
            onSuccess = {
                fragment.viewModel.checkEmailNavigation(IdentifyStep.CONFIRM_EMAIL)
                viewModel.startCountdown(timeMillis)
            }
        )
    }

}
