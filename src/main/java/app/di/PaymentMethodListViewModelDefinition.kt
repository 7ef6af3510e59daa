package app.di

import app.contracts.BratenexRepository
import app.charge.bratenex.PaymentMethodListViewModel
import org.koin.core.definition.Definition

// Represents a view model service definition.
val PaymentMethodListViewModelDefinition: Definition<PaymentMethodListViewModel> = { PaymentMethodListViewModel(get<BratenexRepository>()) }
