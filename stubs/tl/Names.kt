// Renamed names of Koin for Android (org.koin.android.ext.android), as R8 left them in the first
// commit's code: a_2.a(component) = getKoinScope().
package tl

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object a_2 {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun a(component: ComponentCallbacks): Scope = component.getKoinScope()
}
