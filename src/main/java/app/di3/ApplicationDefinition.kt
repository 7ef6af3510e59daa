/*
 * Koin definition function that returns the held Context cast to Application, so resolving it
 * throws ClassCastException if that context is not an Application.
 */
package app.di3

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationDefinition(val context: Context) : Function2<Scope, ParametersHolder, Application> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Application {
        return (context as Application)
    }
}
