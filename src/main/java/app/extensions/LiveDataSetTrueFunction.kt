package app.extensions

import androidx.lifecycle.j0_2
import androidx.lifecycle.k
import jc.b_2

class LiveDataSetTrueFunction(private val liveData: j0_2<Boolean>) : (b_2) -> Unit {
    /**
     * The b_2 argument is ignored; only true is ever written.
     */
    override fun invoke(p1: b_2) {
        liveData.k(true)
    }

}
