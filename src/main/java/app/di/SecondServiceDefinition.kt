package app.di

import termsagreement.TermsIntentLauncher

/**
 * Despite its name, this definition produces a TermsIntentLauncher with no dependencies.
 */
object SecondServiceDefinition : Function2<im.d, fm.a_2, TermsIntentLauncher> {
    override fun invoke(scope: im.d, parameters: fm.a_2): TermsIntentLauncher =
        termsagreement.TermsIntentLauncher()
}
