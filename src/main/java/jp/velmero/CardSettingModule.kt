package jp.velmero

import org.koin.dsl.module

/**
 * The view models of card management: card settings (SettingCardActivity) and the Seven Bank
 * campaign card (DorvoTorActivity and its steps) come from app/di's DataModuleHolder. The renewal's
 * navigators are bound in StartModule.
 */
object CardSettingModule {
    val module = module {
    }
}
