/*
 * Blocking Callable that asks Google Play services for the device's advertising ID, using the
 * application as context.
 */
package app.ads

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Callable
import jp.velmero.MainApplication

class AdvertisingIdFetcher(val app: MainApplication) : Callable<String?> {
    override fun call(): String? {
        return AdvertisingIdClient.getAdvertisingIdInfo(app).id
    }
}
