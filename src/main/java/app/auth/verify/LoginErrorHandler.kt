/*
 * Forwards any failure of the SMS login request to the login activity's API error handling.
 */
package app.auth.verify

import jp.velmero.feature.auth.login.LoginActivity

class LoginErrorHandler(
    private val activity: LoginActivity
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        activity.handleApiError(throwable)
    }
}
