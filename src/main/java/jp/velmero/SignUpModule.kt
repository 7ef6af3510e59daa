package jp.velmero

import app.di.RegisterLauncherDefinition
import app.register.RegisterViewModel
import app.selsarel.CardLinkViewModel
import app.linkcard.LinkCardNavigator
import app.linkcard.LinkCardViewModel
import app.navigation.CardNavigationService
import app.di.SecondServiceDefinition
import app.navigator.CreateCardNavigator
import app.register.RegisterAuthNavigator
import navigation.AuthNavigator
import navigation.TermsNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import termsagreement.TermsPresenter

/**
 * Sign-up (issue 9: J3 intro and terms, J4 registration, J7 linking a card held): the view models
 * and navigators these screens inject, until app/di's DataModuleHolder can be built.
 */
object SignUpModule {
    val module = module {
        single<TermsNavigator>(definition = SecondServiceDefinition)
        viewModel { TermsPresenter(get(), get()) }
        single<CreateCardNavigator>(definition = RegisterLauncherDefinition)
        // app.di's RegisterViewModelDefinition names the constructor's parameters otherwise.
        viewModel { RegisterViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The registration's last page, "already have a card" (J7's start).
        viewModel { CardLinkViewModel(get(), get(), get()) }
        // A card held whose CVV is right opens the link-card steps (LinkCardActivity).
        single<CardNavigationService> { LinkCardNavigator() }
        viewModel { LinkCardViewModel(get(), get(), get()) }
        // Log-in's "already have a card" (auth.AuthNavigator, the same type): the registration's page.
        single<AuthNavigator> { RegisterAuthNavigator() }
    }
}
