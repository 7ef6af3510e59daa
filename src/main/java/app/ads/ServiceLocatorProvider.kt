package app.ads

import android.content.ComponentCallbacks
import app.contracts.LocalDataRepository
import tl.a_2

class ServiceLocatorProvider(val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        // Each invoke repeats the LocalDataRepository lookup; nothing is cached here.
        return a_2.a(callbacks).a(null, LocalDataRepository::class, null)
    }
}
