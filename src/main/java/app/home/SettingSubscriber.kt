package app.home

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class SettingSubscriber(val outer: HomeViewModel, val key: String) : Function0<Any> {
    override operator fun invoke() : Any {
        // outer.loading is passed in before scheduling; failures reach apiErrors and any success
        // sets isRefreshing.
        return outer.unosRepository.fetchSetting(key).bindLoadingLiveData(outer.loading)
            .subscribeAndObserveSingle(outer.schedulerProvider).subscribeSingle(SettingErrorForwarder(outer),
            BooleanEmitter(outer)
        )
    }}
