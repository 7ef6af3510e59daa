package jp.velmero.notification

import app.contracts.TokenRepository

/** Whether a session is stored: the push service's name for TokenRepository.hasValidToken (a non-blank access token). */
fun TokenRepository.isLoggedIn(): Boolean = hasValidToken()
