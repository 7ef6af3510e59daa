package app.extensions

import androidx.lifecycle.j
import androidx.lifecycle.j0_2
import io.reactivex.disposables.Disposable

class LiveDataPostTrueFunction(private val liveData: j0_2<Boolean>) : (Disposable) -> Unit {
    /**
     * The Disposable argument is ignored; only true is ever written.
     */
    override fun invoke(p1: Disposable) {
        liveData.j(true)
    }

}
