/*
 * Koin definition that builds a new TermsIntentLauncher with no arguments, ignoring both the scope
 * and the parameters.
 */
package app.di

import termsagreement.TermsIntentLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecondServiceDefinition : Function2<Scope, ParametersHolder, TermsIntentLauncher> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsIntentLauncher =
        termsagreement.TermsIntentLauncher()
}
