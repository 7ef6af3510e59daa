package app.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/**
 * Java-callable access to the Koin graph that MainApplication starts.
 */
object KoinHelper {

    @JvmStatic
    fun getKoin(component: ComponentCallbacks): Koin = component.getKoin()
}
