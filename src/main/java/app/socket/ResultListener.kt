/*
 * Receiver for login results, called by ResultDispatcher with non-null values.
 */
package app.socket

import app.models.LoginResult

interface ResultListener {
    fun onResult(loginResult: LoginResult)
}
