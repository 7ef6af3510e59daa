package app.common

import android.content.res.Configuration
import android.content.res.Resources

/**
 * App-wide constant values.
 */
object Constants {
    /**
     * Milliseconds the splash screen waits before it checks the login and moves on.
     */
    const val SETTING_DELAY: Long = 1000L

    object App {
        /**
         * Base offset in pixels for the links drawn by the login screen's clickable spans; large
         * screens and scrollable pages use multiples of it.
         */
        const val DEFAULT_MARGIN_CLICK_SPAN_WHEN_SCREEN_LAYOUT: Int = 4

        /**
         * True on devices whose screen layout size is large or bigger.
         */
        val IS_SCREEN_LARGE: Boolean
            get() = (Resources.getSystem().configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
