package app.event

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.format.NotifyObserver
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set when a new value is set and cleared once
     * an observer has been notified of it.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        /**
         * Warn the live data users to register it only once
         * and not multiple time, as only one observer
         * will be notified of a change.
         */
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        /**
         * Forward a value only if it has not been delivered yet
         */
        super.observe(owner, NotifyObserver {
            // Clearing the flag delivers a value once: re-subscribing does not replay it, and with
            // several observers only the first gets it.
            when (mPending.compareAndSet(true, false)) {
                true -> {
                    observer.onChanged(it)
                }
                else -> {}
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which notifies active observers synchronously and needs
        // the flag already set.
        mPending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
