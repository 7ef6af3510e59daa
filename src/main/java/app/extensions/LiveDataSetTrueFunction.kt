package app.extensions

import androidx.lifecycle.j0_2
import androidx.lifecycle.k
import io.reactivex.disposables.Disposable

class LiveDataSetTrueFunction(private val liveData: j0_2<Boolean>) : (Disposable) -> Unit {
    /**
     * The Disposable argument is ignored; only true is ever written.
     */
    override fun invoke(p1: Disposable) {
        liveData.k(true)
    }

}
