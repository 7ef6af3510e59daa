package app.di

import auth.ResetPasswordNavigation
import org.koin.core.definition.Definition
import app.auth.resetpassword.LoginToResetPasswordNavigator

// Represents a single service definition.
val ResetPasswordNavigatorDefinition: Definition<ResetPasswordNavigation> = { LoginToResetPasswordNavigator() }
