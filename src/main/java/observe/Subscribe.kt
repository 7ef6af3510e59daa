package observe

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.observe.subscribeSingle as appSubscribeSingle

/** app.observe.subscribeSingle, as the convenience-store screens import it (missing from the first commit). */
fun <T : Any> Single<T>.subscribeSingle(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    appSubscribeSingle(onError, onSuccess)
