package jp.velmero.core.data.source.remote.api.middleware

import java.io.IOException

/**
 * Thrown by AuthInterceptor when the access token could not be refreshed for a logged-in user;
 * RxErrorCallAdapterFactory reports it as a TOKEN error.
 */
class RefreshTokenException : IOException()
