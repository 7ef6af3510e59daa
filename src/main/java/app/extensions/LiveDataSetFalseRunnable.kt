/*
 * An RxJava Action that, when run, calls j(false) on the wrapped live data.
 */
package app.extensions

import androidx.lifecycle.j
import androidx.lifecycle.j0_2
import io.reactivex.functions.Action

class LiveDataSetFalseRunnable(private val liveData: j0_2<Boolean>) : Action
{
    override fun run() {
        liveData.j(false)
    }
}
