/*
 * Subscribes to the SMS authentication request and returns the disposable. Failures go to activity
 * error handling, and successes open code confirmation and fire the login event.
 */
package app.auth.verify

import app.observe.subscribeSingle
import jp.velmero.feature.auth.login.LoginActivity
import io.reactivex.disposables.Disposable

class LoginPromptAction(
    private val activity: LoginActivity
) : () -> Disposable {

    override fun invoke(): Disposable {
        return activity.viewModel.buildLoginRequest().subscribeSingle(
            onError = LoginErrorHandler(activity),
            onSuccess = SmsLinkSuccessHandler(activity)
        )
    }
}
