/*
 * Rx helpers that tie a Single's running state to a Boolean LiveData and move work onto the
 * provider's io scheduler, with results delivered on its main-thread scheduler. The LiveData goes
 * true on subscribe and false in doFinally, which runs on success, error or disposal.
 */
package app.extensions

import androidx.lifecycle.MutableLiveData
import app.scheduling.SchedulerProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.ObjectHelper

// Posts true on subscribe and false once the source finishes.
fun <T> Single<T>.bindLiveData(liveData: MutableLiveData<Boolean>): Single<T> =
    doOnSubscribe { liveData.postValue(true) }.doFinally { liveData.postValue(false) }

/**
 * Unlike bindLiveData, false is written with setValue, so the Single must finish or be disposed on
 * the main thread.
 */
fun <T> Single<T>.bindLoadingLiveData(liveData: MutableLiveData<Boolean>): Single<T> =
    doOnSubscribe { liveData.postValue(true) }.doFinally { liveData.value = false }

// Subscribes on the io scheduler and observes on the ui scheduler.
fun <T> Observable<T>.subscribeAndObserve(scheduler: SchedulerProvider): Observable<T> {
    val ioScheduler = scheduler.ioScheduler() ?: throw NullPointerException("scheduler is null")
    val subscribed = subscribeOn(ioScheduler)
    val uiScheduler = scheduler.mainThreadScheduler()
    val bufferSize = Flowable.bufferSize()
    if (uiScheduler == null) {
        throw NullPointerException("scheduler is null")
    }
    ObjectHelper.verifyPositive(bufferSize, "bufferSize")
    // Matches the one-argument observeOn: errors do not wait behind queued items, and the queue
    // uses RxJava's default buffer size.
    return subscribed.observeOn(uiScheduler, false, bufferSize)
}

fun <T> Single<T>.subscribeAndObserveSingle(scheduler: SchedulerProvider): Single<T> =
    this.subscribeOn(scheduler.ioScheduler())
        .observeOn(scheduler.mainThreadScheduler())
