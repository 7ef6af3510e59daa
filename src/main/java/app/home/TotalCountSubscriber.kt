/*
 * Subscribes to the notification repository's total-count stream using outer.schedulerProvider,
 * sending errors to apiErrors through ErrorForwarder and counts to totalCount through
 * TotalCountForwarder.
 */
package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class TotalCountSubscriber(val outer: HomeViewModel) : Function0<Any> {
    override operator fun invoke() : Any {
        return outer.notificationRepository.observeTotalCount().subscribeAndObserveSingle(outer.schedulerProvider).subscribeSingle(ErrorForwarder(outer), TotalCountForwarder(outer))
    }
}
