/*
 * Receiver for token data, called by TokenDispatcher with non-null values only.
 */
package app.socket

import app.models.TokenData

interface TokenListener {
    fun onToken(tokenData: TokenData)
}
