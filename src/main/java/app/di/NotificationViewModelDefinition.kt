package app.di

import app.contracts.DorvoTorRepository
import app.contracts.NotificationRepository
import app.contracts.TelsaVoRepository
import app.issuance.NotificationViewModel
import app.scheduling.SchedulerProvider
import org.koin.core.definition.Definition

// Represents a view model service definition.
val NotificationViewModelDefinition: Definition<NotificationViewModel> = { NotificationViewModel(get<NotificationRepository>(), get<SchedulerProvider>(), get<DorvoTorRepository>(), get<TelsaVoRepository>()) }
