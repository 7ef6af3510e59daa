package app.di

import app.contracts.AuthRepository
import app.contracts.LocalDataRepository
import app.contracts.MaintainRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.SmsRepository
import app.contracts.TermAndServicesRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import org.koin.core.definition.Definition
import app.register.RegisterViewModel
import app.scheduling.SchedulerProvider

// Represents a view model service definition.
val RegisterViewModelDefinition: Definition<RegisterViewModel> = {
    RegisterViewModel(
        smsRepo = get<SmsRepository>(),
        authRepo = get<AuthRepository>(),
        userRepo = get<SessionContract>(),
        baseSchedulerProvider = get<SchedulerProvider>(),
        tokenRepo = get<TokenRepository>(),
        phoneNumberRepository = get<PhoneNumberRepository>(),
        timerCountdownRepository = get<TimerCountdownRepository>(),
        localDataRepository = get<LocalDataRepository>(),
        termAndServicesRepository = get<TermAndServicesRepository>(),
        maintainRepository = get<MaintainRepository>()
    )
}
