package app.di

import app.contracts.ZipCodeRepository
import app.contracts.AuthRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TimerCountdownRepository
import org.koin.core.definition.Definition
import profile.SettingAccountVM
import app.scheduling.SchedulerProvider

// Represents a view model service definition.
val SettingAccountViewModelDefinition: Definition<SettingAccountVM> = { SettingAccountVM(get<TimerCountdownRepository>(), get<SchedulerProvider>(), get<SettingRepository>(), get<AuthRepository>(), get<SessionContract>(), get<ZipCodeRepository>()) }
