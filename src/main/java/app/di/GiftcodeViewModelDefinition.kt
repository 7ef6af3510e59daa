package app.di

import app.contracts.ChargeRepository
import app.contracts.TokenRepository
import giftcode.GiftcodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import app.scheduling.SchedulerProvider

// Represents a view model service definition.
val GiftcodeViewModelDefinition: Definition<GiftcodeViewModel> = { GiftcodeViewModel(get<TokenRepository>(), get<ChargeRepository>(), androidContext(), get<SchedulerProvider>()) }
