package jp.velmero.core.data.source.remote.api.middleware

import java.io.IOException

/**
 * Thrown by AuthInterceptor when the refresh-token call answers 401 with a message for a logged-in
 * user; the message is the server's and is shown on the login screen (EXPIRED_LOGIN).
 */
class AccountExpiredLoginException(message: String) : IOException(message)
