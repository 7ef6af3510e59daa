package app.di

import introduce.IntroduceNavigator
import onboarding.IntroduceNavigation
import org.koin.core.definition.Definition

// Represents a single service definition.
val IntroduceNavigatorDefinition: Definition<IntroduceNavigation> = { IntroduceNavigator() }
