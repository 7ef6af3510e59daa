package app.extensions

import androidx.lifecycle.j
import androidx.lifecycle.j0_2
import jc.b_2

class LiveDataPostTrueFunction(private val liveData: j0_2<Boolean>) : (b_2) -> Unit {
    /**
     * The b_2 argument is ignored; only true is ever written.
     */
    override fun invoke(p1: b_2) {
        liveData.j(true)
    }

}
