package app.extensions

import androidx.lifecycle.j
import androidx.lifecycle.j0_2
import kc.a_2

class LiveDataSetFalseRunnable(private val liveData: j0_2<Boolean>) : a_2
{
    // Every run writes false to the wrapped liveData.
    override fun run() {
        liveData.j(false)
    }
}
