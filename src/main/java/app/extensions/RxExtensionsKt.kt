package app.extensions

import androidx.datastore.preferences.protobuf.i1_2
import androidx.lifecycle.MutableLiveData
import app.scheduling.SchedulerProvider
import hc.j_2
import hc.p_2
import sc.r_2
import sc.w_2

// Posts true on subscribe and false once the source finishes.
fun <T> p_2<T>.bindLiveData(liveData: MutableLiveData<Boolean>): tc.d<T> =
    tc.d(tc.e_2(this) { liveData.postValue(true) }) { liveData.postValue(false) }

/**
 * Unlike bindLiveData, the closing false is assigned through value, which LiveData accepts only on
 * the main thread, so the source must finish there.
 */
fun <T> p_2<T>.bindLoadingLiveData(liveData: MutableLiveData<Boolean>): tc.d<T> =
    tc.d(tc.e_2(this) { liveData.postValue(true) }) { liveData.value = false }

// Subscribes on the io scheduler and observes on the ui scheduler.
fun <T> j_2<T>.subscribeAndObserve(scheduler: SchedulerProvider): r_2<T> {
    // A null scheduler fails fast with NullPointerException before any subscription is built.
    val ioScheduler = scheduler.ioScheduler() ?: throw NullPointerException("scheduler is null")
    val subscribed = w_2(this, ioScheduler)
    val uiScheduler = scheduler.ui()
    val bufferSize = hc.e_2.n
    if (uiScheduler == null) {
        throw NullPointerException("scheduler is null")
    }
    i1_2.t(bufferSize, "bufferSize")
    return r_2(subscribed, uiScheduler, bufferSize)
}

fun <T> p_2<T>.subscribeAndObserveSingle(scheduler: SchedulerProvider): tc.l_2<T> =
    this.f(scheduler.ioScheduler())
        .c(scheduler.ui())
