package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class UserSubscribeAction(val outer: HomeViewModel, val key: String) : Function0<Any> {
    override fun invoke() : Any {
        // On failure the error goes to apiErrors; on success isRefreshing is set to true.
        return outer.unoRepository.fetchUser(key).subscribeAndObserveSingle(outer.schedulerProvider).subscribeSingle({
            outer.apiErrors.value = it
        }, {
            outer.isRefreshing.value = true
        })
    }

}
