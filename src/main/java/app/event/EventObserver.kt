package app.event

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.let { e ->
            val content = if (e.hasBeenHandled) {
                null
            } else {
                // Marked before the callback, so a later onChanged with the same event skips it.
                e.hasBeenHandled = true
                e.content
            }
            // Null content is still marked handled but never reaches the callback.
            content?.let {
                onEventUnhandledContent(it)
            }
        }
    }
}
