/*
 * Forwards a failed registration login request to the activity's API error handling.
 */
package app.auth.verify

import jp.velmero.feature.auth.login.LoginActivity

class RegisterErrorHandler(
    private val activity: LoginActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.handleApiError(throwable)
    }
}
