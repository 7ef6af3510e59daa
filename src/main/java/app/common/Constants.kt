package app.common

/**
 * App-wide constant values.
 */
object Constants {
    /**
     * Milliseconds the splash screen waits before it checks the login and moves on.
     */
    const val SETTING_DELAY: Long = 1000L
}
