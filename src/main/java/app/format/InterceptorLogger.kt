/*
 * Logging hooks with empty bodies, so every call discards its message.
 */
package app.format

object InterceptorLogger {
    @JvmStatic
    fun logInfo(message: String) {}

    @JvmStatic
    fun logDebug(msg: String) {}
}
