/*
 * Koin definition that builds a new CoreService on each call, using neither the scope nor the
 * parameters.
 */
package app.di

import app.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoreServiceDefinition : Function2<Scope, ParametersHolder, CoreService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CoreService {
        return CoreService()
    }
}
