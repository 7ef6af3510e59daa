package jp.velmero

import app.dorvotor.DorvoTorViewModel
import ig.SettingCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of card management: card settings (SettingCardActivity) and the Seven Bank
 * campaign card (DorvoTorActivity and its steps). They stand here until app/di's DataModuleHolder,
 * whose SettingCardViewModelDefinition and DorvoTorViewModelDefinition are missing, can be built.
 * The renewal's view model and navigators are bound in StartModule.
 */
object CardSettingModule {
    val module = module {
        viewModel { SettingCardViewModel(get(), get(), get()) }
        viewModel { DorvoTorViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
