package jp.velmero

import fennevik.FenneVikViewModel
import navigation.LauncherNavigator
import navigation.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unsubscription.term.TermOfUnsubscriptionViewModel

/**
 * Unsubscribing (UnsubscriptionActivity's screens): the terms and withdraw screens' view model,
 * the feedback screen's, and the way home once it is done. The flow's shared view model and
 * the settings tab's way in (CompanyInfoService) are bound in StartModule.
 */
object UnsubscribeModule {
    val module = module {
        viewModel { TermOfUnsubscriptionViewModel(get(), get()) }
        viewModel { FenneVikViewModel(get(), get(), get(), get(), get()) }
        single<Navigator> { LauncherNavigator() }
    }
}
