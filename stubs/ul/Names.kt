// Renamed names of Koin's org.koin.android.ext.koin (ModuleExt), as R8 left them in the first commit's
// code; each hands on to the real function.
package ul

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object e_2 {
    @JvmStatic
    fun a(scope: Scope): Application = scope.androidApplication()

    @JvmStatic
    fun b(scope: Scope): Context = scope.androidContext()
}
