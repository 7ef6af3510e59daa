/*
 * Koin definition that returns a new HomeNavigatorImpl on every call, without using the scope or
 * the parameters.
 */
package app.di

import app.home.HomeNavigatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThirdServiceDefinition : Function2<Scope, ParametersHolder, HomeNavigatorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeNavigatorImpl {
        return HomeNavigatorImpl()
    }
}
