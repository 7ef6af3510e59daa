package app.home

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class SettingSubscriber(val outer: HomeViewModel, val key: String) : Function0<Disposable> {
    override operator fun invoke() : Disposable {
        // outer.loading is bound after scheduling, so it clears on the main thread; failures reach apiErrors and any success
        // sets isRefreshing.
        return outer.unosRepository.verifyCode(key).subscribeAndObserveSingle(outer.baseSchedulerProvider)
            .bindLoadingLiveData(outer.loading).subscribeSingle(SettingErrorForwarder(outer),
            BooleanEmitter(outer)
        )
    }}
