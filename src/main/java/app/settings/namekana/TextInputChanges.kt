package app.settings.namekana

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Emits the field's text on every change. The watcher is added on subscribe and removed again
 * when the subscription is disposed.
 */
fun EditText.textInputChanges(): Observable<CharSequence> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            emitter.onNext(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    emitter.setCancellable { removeTextChangedListener(watcher) }
}

/**
 * Lets the subscription be disposed from any thread: the watcher is then removed on the main
 * thread, where views may be touched.
 */
fun <T : Any> Observable<T>.cancelable(): Observable<T> = unsubscribeOn(AndroidSchedulers.mainThread())
