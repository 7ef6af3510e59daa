package app.di

import app.charge.bratenex.BratenexPaymentInformationViewModel

/**
 * Despite its name, this builds BratenexPaymentInformationViewModel, with no dependencies.
 */
internal object ProfileViewModelDefinition : Function2<im.d, fm.a_2, BratenexPaymentInformationViewModel> {
    override fun invoke(scope: im.d, parameters: fm.a_2): BratenexPaymentInformationViewModel {
        return BratenexPaymentInformationViewModel()
    }
}
