/*
 * Supplies a LocalDataRepository on demand by resolving it from the Koin scope of the given
 * Android component each time it is invoked.
 */
package app.ads

import android.content.ComponentCallbacks
import app.contracts.LocalDataRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class ServiceLocatorProvider(val callbacks: ComponentCallbacks) : () -> Any {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // Null qualifier and null parameters ask Koin for the default binding.
        return callbacks.getKoinScope().get(LocalDataRepository::class, null, null)
    }
}
