package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UserSubscribeAction(val outer: HomeViewModel, val key: String) : Function0<Disposable> {
    override fun invoke() : Disposable {
        // On failure the error goes to apiErrors; on success the month's history is shown and
        // isRefreshing is set to true.
        return outer.unoRepository.findCard(key).subscribeAndObserveSingle(outer.baseSchedulerProvider).subscribeSingle({
            outer.apiErrors.value = it
        }, {
            outer.historyResult.value = it
            outer.isRefreshing.value = true
        })
    }

}
