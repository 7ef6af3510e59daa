package app.di

import app.contracts.DorvoTorRepository
import app.contracts.CardRepository
import app.contracts.CodeRepository
import app.contracts.LocalDataRepository
import app.contracts.NotificationRepository
import app.contracts.SessionContract
import app.contracts.TermAndServicesRepository
import app.contracts.TokenRepository
import app.home.HomeViewModel
import org.koin.core.definition.Definition
import app.scheduling.SchedulerProvider

// Represents a view model service definition.
val HomeVMDefinition: Definition<HomeViewModel> = {
    HomeViewModel(
        unoRepository = get<CardRepository>(),
        unosRepository = get<CodeRepository>(),
        notificationRepository = get<NotificationRepository>(),
        baseSchedulerProvider = get<SchedulerProvider>(),
        tokenRepository = get<TokenRepository>(),
        userRepository = get<SessionContract>(),
        localDataRepository = get<LocalDataRepository>(),
        termAndServicesRepository = get<TermAndServicesRepository>(),
        dorvoTorRepository = get<DorvoTorRepository>(),
    )
}
