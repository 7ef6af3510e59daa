/*
 * Registers as a lifecycle observer whose destroy callback always throws a NullPointerException
 * when the lifecycle ends.
 */
package jp.velmero.core.utils.liveData

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoClearedValue1 : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(): Unit = throw NullPointerException()
}
