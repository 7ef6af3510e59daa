package app.di

import termsagreement.TermsIntentLauncher
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this definition produces a TermsIntentLauncher with no dependencies.
 */
object SecondServiceDefinition : Function2<im.d, ParametersHolder, TermsIntentLauncher> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): TermsIntentLauncher =
        termsagreement.TermsIntentLauncher()
}
