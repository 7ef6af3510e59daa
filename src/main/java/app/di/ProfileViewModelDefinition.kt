/*
 * Koin definition that returns a new instance on every call and ignores the scope and parameters.
 * The data module's factory entry for BratenexPaymentInformationViewModel uses it.
 */
package app.di

import app.charge.bratenex.BratenexPaymentInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite its name, this builds BratenexPaymentInformationViewModel, with no dependencies.
 */
internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, BratenexPaymentInformationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BratenexPaymentInformationViewModel {
        return BratenexPaymentInformationViewModel()
    }
}
