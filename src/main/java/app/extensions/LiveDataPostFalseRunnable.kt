/*
 * An RxJava Action that, when run, calls k(false) on the wrapped live data.
 */
package app.extensions

import androidx.lifecycle.j0_2
import androidx.lifecycle.k
import io.reactivex.functions.Action

class LiveDataPostFalseRunnable(private val liveData: j0_2<Boolean>) : Action
{
    override fun run() {
        liveData.k(false)
    }

}
