package jp.velmero.core.data.source.remote.api.middleware

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor before a request is sent while the device has no usable
 * network; as an IOException it reaches callers as a NETWORK error.
 */
class NoConnectivityException(message: String) : IOException(message)
