package jp.velmero

import app.card_activation.CardActivationViewModel
import app.identify.IdentifyViewModel
import cardstatus.CardStatusBase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import telsavo.CreateCardViewModel

/**
 * The view models of the card screens (issue 13): the card application (CreateCardActivity), the
 * real-card to-do list (TelsaVoTodoListActivity, whose TelsaVoViewModel is IdentifyViewModel), the
 * delivery status and the activation. app/di's DataModuleHolder names them beside every other
 * job's, and can't be built yet.
 */
object CardsModule {
    val module = module {
        viewModel { CreateCardViewModel(get(), get(), get(), get(), get()) }
        viewModel { IdentifyViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { CardStatusBase() }
        viewModel { CardActivationViewModel(get(), get(), get()) }
    }
}
