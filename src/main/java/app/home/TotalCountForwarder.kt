/*
 * Publishes each total-count notification it receives to the view model's totalCount value.
 */
package app.home

import jp.velmero.core.data.models.TotalCountNotification

class TotalCountForwarder(val outer: HomeViewModel) : Function1<TotalCountNotification, Unit> {
    override operator fun invoke(notification: TotalCountNotification) {
        outer.totalCount.value = notification
    }
}
