package app.di

import auth.LoginNavigation
import org.koin.core.definition.Definition
import app.auth.verify.LoginLauncher

// Represents a single service definition.
val LoginLauncherDefinition: Definition<LoginNavigation> = { LoginLauncher() }
