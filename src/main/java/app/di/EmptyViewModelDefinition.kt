package app.di

import app.sms2.EmptyViewModel
import org.koin.core.definition.Definition

// Represents a view model service definition.
val EmptyViewModelDefinition: Definition<EmptyViewModel> = { EmptyViewModel() }
