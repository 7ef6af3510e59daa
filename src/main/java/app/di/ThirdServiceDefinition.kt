package app.di

import app.home.HomeNavigatorImpl

/**
 * Despite its name, this produces HomeNavigatorImpl and needs nothing from scope.
 */
object ThirdServiceDefinition : Function2<im.d, fm.a_2, HomeNavigatorImpl> {
    override fun invoke(scope: im.d, parameters: fm.a_2): HomeNavigatorImpl {
        return HomeNavigatorImpl()
    }
}
