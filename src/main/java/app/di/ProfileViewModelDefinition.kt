package app.di

import app.charge.bratenex.BratenexPaymentInformationViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds BratenexPaymentInformationViewModel, with no dependencies.
 */
internal object ProfileViewModelDefinition : Function2<im.d, ParametersHolder, BratenexPaymentInformationViewModel> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): BratenexPaymentInformationViewModel {
        return BratenexPaymentInformationViewModel()
    }
}
