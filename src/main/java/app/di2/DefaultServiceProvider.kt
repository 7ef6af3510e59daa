/*
 * Koin factory that ignores the scope and parameters and returns a new InputLoginInfoFragment on
 * every call.
 */
package app.di2

import app.verification.InputLoginInfoFragment as LoginFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultServiceProvider : Function2<Scope, ParametersHolder, LoginFragment> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LoginFragment {
        return LoginFragment()
    }
}
