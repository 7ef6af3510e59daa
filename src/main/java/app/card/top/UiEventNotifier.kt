package app.card.top

import jp.velmero.feature.main.top.CardViewModel

/**
 * Emits a single navigation event through the ViewModel command channel.
 */
class UiEventNotifier(
    private val viewmodel: CardViewModel,
    private val event: NavigationEvent,
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun emitEvent() {
        viewmodel.refreshEvents.emit(event)
    }
}
