/*
 * Builds AppsFlyer event payloads for a charge request and a real-card application, each tagged in
 * JPY and keyed by the caller's uno, and sends both through logEvent to the shared AppsFlyerLib
 * instance.
 */
package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib

object AppsFlyerEvents {
    var currentUno: String = ""

    /**
     * The AppsFlyer ID once known; empty until the first lookup returns one.
     */
    var appsFlyerId: String = ""

    fun logChargeRequest(context: Context, uno: String, keyCharge: String, price: Float) {
        val eventValues = HashMap<String, Any>()
        eventValues["uno_information"] = uno
        eventValues["charge_method"] = keyCharge
        // The amount goes under a custom key rather than af_revenue, unlike
        // logRealcardApplication.
        eventValues["price_charge_request"] = price
        eventValues["af_currency"] = "JPY"
        logEvent(context, "charge_request_users", eventValues)
    }

    fun logRealcardApplication(context: Context, uno: String, designCode: String, price: Float) {
        val eventValues = HashMap<String, Any>()
        eventValues["uno_information"] = uno
        eventValues["design_code"] = designCode
        eventValues["af_currency"] = "JPY"
        // Pairing af_revenue with af_currency lets AppsFlyer count this price as revenue in yen.
        eventValues["af_revenue"] = price
        logEvent(context, "realcard_application", eventValues)
    }

    fun logEvent(
        context: Context,
        eventName: String,
        eventValues: HashMap<String, Any>
    ) {
        // Both builders above end here, and the map's values keep their Float or String types.
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }
}
