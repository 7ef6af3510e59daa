/*
 * Koin definition function that returns the captured Context unchanged, ignoring the scope and any
 * parameters passed in.
 */
package app.di3

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDefinition(val context: Context) : Function2<Scope, ParametersHolder, Context> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Context {
        return context
    }
}
