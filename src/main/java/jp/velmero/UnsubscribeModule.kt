package jp.velmero

import org.koin.dsl.module

/**
 * Unsubscribing (UnsubscriptionActivity's screens): the view models come from app/di's
 * DataModuleHolder; the settings tab's way in (CompanyInfoService) is bound in StartModule; the way home once it is done (navigation.Navigator:
 * the intro), in SignInModule.
 */
object UnsubscribeModule {
    val module = module {
    }
}
