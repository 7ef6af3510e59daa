package jp.velmero

import fennevik.FenneVikViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unsubscription.term.TermOfUnsubscriptionViewModel

/**
 * Unsubscribing (UnsubscriptionActivity's screens): the terms and withdraw screens' view model and
 * the feedback screen's. The flow's shared view model and the settings tab's way in
 * (CompanyInfoService) are bound in StartModule; the way home once it is done (navigation.Navigator:
 * the intro), in SignInModule.
 */
object UnsubscribeModule {
    val module = module {
        viewModel { TermOfUnsubscriptionViewModel(get(), get()) }
        viewModel { FenneVikViewModel(get(), get(), get(), get(), get()) }
    }
}
