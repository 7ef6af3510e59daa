package app.auth.verify

import app.observe.subscribeSingle
import jp.velmero.feature.auth.login.LoginActivity
import oc.e_2

/**
 * Sends the SMS request; on success the handler also posts loginEvent.
 */
class LoginPromptAction(
    private val activity: LoginActivity
) : () -> e_2 {

    override fun invoke(): e_2 {
        return activity.viewModel.buildLoginRequest().subscribeSingle(
            onError = LoginErrorHandler(activity),
            onSuccess = SmsLinkSuccessHandler(activity)
        )
    }
}
