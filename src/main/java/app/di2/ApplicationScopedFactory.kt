/*
 * Koin definition that wraps the scope's Application in a new SharedPrefsStore, ignoring the
 * passed parameters.
 */
package app.di2

import android.app.Application
import app.prefs2.SharedPrefsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationScopedFactory : Function2<Scope, ParametersHolder, SharedPrefsStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPrefsStore {
        // Needs an unqualified Application registration in the scope.
        val application = scope.get(Application::class, null, null) as Application
        return SharedPrefsStore(application)
    }
}
