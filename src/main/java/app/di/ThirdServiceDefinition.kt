package app.di

import app.home.HomeNavigatorImpl
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this produces HomeNavigatorImpl and needs nothing from scope.
 */
object ThirdServiceDefinition : Function2<im.d, ParametersHolder, HomeNavigatorImpl> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): HomeNavigatorImpl {
        return HomeNavigatorImpl()
    }
}
