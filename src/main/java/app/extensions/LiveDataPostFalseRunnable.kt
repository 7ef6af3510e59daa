package app.extensions

import androidx.lifecycle.j0_2
import androidx.lifecycle.k
import kc.a_2

class LiveDataPostFalseRunnable(private val liveData: j0_2<Boolean>) : a_2
{
    // Every run writes false to the wrapped liveData.
    override fun run() {
        liveData.k(false)
    }

}
