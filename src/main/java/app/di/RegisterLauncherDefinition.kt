package app.di

import auth.RegisterNavigation
import org.koin.core.definition.Definition
import app.register.RegisterActivityLauncher

// Represents a single service definition.
val RegisterLauncherDefinition: Definition<RegisterNavigation> = { RegisterActivityLauncher() }
