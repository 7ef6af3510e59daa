package app.card.top

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadCardTypeAction(
    private val viewModel: CardViewModel,
    private val page: Int,
    private val limit: Int,
    private val keyword: String
) : () -> Any {
    /**
     * Only errors are surfaced; the loaded types are discarded and no loading state is bound.
     */
    override fun invoke(): Any {
        return subscribeSingle(
            subscribeAndObserveSingle(
                viewModel.userRepository.loadCardTypes(page, limit, keyword),
                viewModel.baseSchedulerProvider
            ),
            ErrorForwarder(viewModel),
            NoOpUnitHandler
        )
    }
}
