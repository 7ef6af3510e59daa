package app.auth.verify

import app.observe.subscribeSingle
import jp.velmero.feature.auth.login.LoginActivity
import oc.e_2

/**
 * Same request as LoginPromptAction, but success leaves loginEvent untouched.
 */
class LoginFlowAction(
    private val activity: LoginActivity
) : () -> e_2 {

    override fun invoke(): e_2 {
        return activity.viewModel.buildLoginRequest()
            .subscribeSingle(
                onError = RegisterErrorHandler(activity),
                onSuccess = RegisterSuccessHandler(activity)
            )
    }
}
