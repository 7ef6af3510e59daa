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
val HomeViewModelDefinition: Definition<HomeViewModel> = {
    HomeViewModel(
        cardRepository = get<CardRepository>(),
        codeRepository = get<CodeRepository>(),
        notificationRepository = get<NotificationRepository>(),
        schedulerProvider = get<SchedulerProvider>(),
        tokenRepository = get<TokenRepository>(),
        sessionContract = get<SessionContract>(),
        localDataRepository = get<LocalDataRepository>(),
        termsRepository = get<TermAndServicesRepository>(),
        dorvoTorRepository = get<DorvoTorRepository>(),
    )
}
