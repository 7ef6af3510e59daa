package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Reports app launches to AppsFlyer. The splash screen calls trackLaunch when a gift code link
 * opens the app straight on the main and gift code screens.
 */
class AnalyticsTracker(private val context: Context) {

    /**
     * Starts the AppsFlyer SDK for this launch, which records the app open (and the deep link
     * attribution) with the key given to AppsFlyerLib.init.
     */
    fun trackLaunch() {
        AppsFlyerLib.getInstance().start(context)
    }
}
