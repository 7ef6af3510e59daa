package app.format

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.subjects.PublishSubject

/**
 * Pushes the field's full text to the subject on every change, including programmatic setText,
 * while the before and after callbacks do nothing.
 */
class TextChangeWatcher(private val observer: PublishSubject<String>) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        observer.onNext(charSequence.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable) {}
}
