package jp.velmero

import app.di.RegisterLauncherDefinition
import app.linkcard.LinkCardNavigator
import app.navigation.CardNavigationService
import app.di.SecondServiceDefinition
import app.navigator.CreateCardNavigator
import app.register.RegisterAuthNavigator
import navigation.AuthNavigator
import navigation.TermsNavigator
import org.koin.dsl.module

/**
 * Sign-up (intro and terms, registration, linking a card held): the navigators
 * these screens inject (their view models come from app/di's DataModuleHolder).
 */
object SignUpModule {
    val module = module {
        single<TermsNavigator>(definition = SecondServiceDefinition)
        single<CreateCardNavigator>(definition = RegisterLauncherDefinition)
        // A card held whose CVV is right opens the link-card steps (LinkCardActivity).
        single<CardNavigationService> { LinkCardNavigator() }
        // Log-in's "already have a card" (auth.AuthNavigator, the same type): the registration's page.
        single<AuthNavigator> { RegisterAuthNavigator() }
    }
}
