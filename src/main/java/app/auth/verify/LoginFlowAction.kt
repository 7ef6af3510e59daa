/*
 * Subscribes to the view model's SMS authentication request and sends failures and successes to
 * the register handlers. Returns the subscription so the caller can dispose it.
 */
package app.auth.verify

import app.observe.subscribeSingle
import jp.velmero.feature.auth.login.LoginActivity
import io.reactivex.disposables.Disposable

class LoginFlowAction(
    private val activity: LoginActivity
) : () -> Disposable {

    override fun invoke(): Disposable {
        return activity.viewModel.buildLoginRequest()
            .subscribeSingle(
                onError = RegisterErrorHandler(activity),
                onSuccess = RegisterSuccessHandler(activity)
            )
    }
}
