package app.di

import app.contracts.AuthRepository
import app.contracts.BratenexRepository
import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.CodeRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TelsaVoRepository
import app.contracts.TermAndServicesRepository
import app.scheduling.SchedulerProvider
import jp.velmero.feature.main.top.CardViewModel
import org.koin.core.definition.Definition

// Represents a view model service definition.
val CardViewModelDefinition: Definition<CardViewModel> = {
    CardViewModel(
        chargeRepository = get<ChargeRepository>(),
        unosRepository = get<CodeRepository>(),
        baseSchedulerProvider = get<SchedulerProvider>(),
        telsaVoRepository = get<TelsaVoRepository>(),
        authenticationRepository = get<AuthRepository>(),
        unoRepository = get<CardRepository>(),
        userRepository = get<SessionContract>(),
        termAndServicesRepository = get<TermAndServicesRepository>(),
        settingRepository = get<SettingRepository>(),
        bratenexRepository = get<BratenexRepository>(),
    )
}
