package jp.velmero

import app.identify.IdentifyViewModel
import org.koin.dsl.module

/**
 * The view models of the card screens: the card application (CreateCardActivity), the
 * real-card to-do list (TelsaVoTodoListActivity, whose TelsaVoViewModel is IdentifyViewModel), the
 * delivery status and the activation come from app/di's DataModuleHolder.
 */
object CardsModule {
    val module = module {
    }
}
