package app.logging

/**
 * With NONE, isLoggable is false for every level except NONE.
 */
class NoOpLogger : Logger2(LogLevel.NONE) {

    // Discards every message.
    fun log(level: LogLevel, msg: String) {
    }
}
