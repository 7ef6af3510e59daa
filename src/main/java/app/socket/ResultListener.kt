package app.socket

import payload.LoginResult

/**
 * Callback for login results; ResultDispatcher passes only non-null values.
 */
internal interface ResultListener {
    fun onResult(loginResult: LoginResult)
}
