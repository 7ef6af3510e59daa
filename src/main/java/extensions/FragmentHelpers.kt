package extensions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.scheduling.SchedulerProvider
import io.reactivex.Single
import app.extensions.bindLiveData as appBindLiveData
import app.extensions.subscribeAndObserveSingle as appSubscribeAndObserveSingle
import app.extensions.setViewInvisible as appSetViewInvisible
import kotlin.reflect.KClass

/*
 * Helpers the convenience-store charge screens import from `extensions` (missing from the
 * first commit); each does what the `app.extensions` helper of the same name does.
 */

/** View.setViewInvisible: shown (VISIBLE) when [visible] holds, else INVISIBLE (its room kept). */
fun setViewInvisible(view: View, visible: Boolean) = view.appSetViewInvisible(visible)

/** Fragment.startActivityFromFragment called with the fragment as its first argument. */
fun startActivityFromFragment(fragment: Fragment, cls: KClass<*>, args: Bundle?) =
    fragment.startActivityFromFragment(cls, args)

fun <T> Single<T>.bindLiveData(liveData: MutableLiveData<Boolean>): Single<T> = appBindLiveData(liveData)

fun <T> Single<T>.subscribeAndObserveSingle(scheduler: SchedulerProvider): Single<T> =
    appSubscribeAndObserveSingle(scheduler)
