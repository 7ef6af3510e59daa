package app.di

import introduce.IntroduceNavigator
import onboarding.Navigator
import org.koin.core.definition.Definition

// Represents a single service definition.
val IntroduceNavigatorDefinition: Definition<Navigator> = { IntroduceNavigator() }
