package app.socket

import payload.TokenData

/**
 * Callback for token data; TokenDispatcher passes only non-null values.
 */
internal interface TokenListener {
    fun onToken(tokenData: TokenData)
}
