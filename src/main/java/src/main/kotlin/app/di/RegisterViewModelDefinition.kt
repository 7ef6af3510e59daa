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
        smsRepository = get<SmsRepository>(),
        authRepository = get<AuthRepository>(),
        sessionContract = get<SessionContract>(),
        scheduler = get<SchedulerProvider>(),
        tokenRepository = get<TokenRepository>(),
        phoneNumberRepository = get<PhoneNumberRepository>(),
        timerCountdownRepository = get<TimerCountdownRepository>(),
        localRepository = get<LocalDataRepository>(),
        termAndServicesRepository = get<TermAndServicesRepository>(),
        maintainRepository = get<MaintainRepository>()
    )
}
