/*
 * Holds the home screen's queued events plus dismissal and new-event flags.
 */
package app.home

import app.queue.EventQueue

class HomeUiState {
    val events = EventQueue<HomeEvent>()

    var isDismissed = false

    var hasNewEvent=false
}
