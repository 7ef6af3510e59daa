package app.di

import app.contracts.ChargeRepository
import app.contracts.TokenRepository
import giftcode.GiftcodeViewModel
import org.koin.core.definition.Definition
import app.scheduling.SchedulerProvider

// Represents a view model service definition.
val GiftcodeViewModelDefinition: Definition<GiftcodeViewModel> = { GiftcodeViewModel(get<TokenRepository>(), get<ChargeRepository>(), ul.e_2.b(this), get<SchedulerProvider>()) }
