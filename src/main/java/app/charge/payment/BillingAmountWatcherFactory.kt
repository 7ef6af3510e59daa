/*
 * Wires the billing amount EditText to a RefreshCallback: each text change flows through a
 * PublishSubject into the callback, and the returned Disposable ends that flow.
 */
package app.charge.payment

import android.widget.EditText
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R

class BillingAmountWatcherFactory(private val fragment: PayEasyInputFragment) : () -> Disposable {

    override fun invoke(): Disposable {
        val editText = fragment.binding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)

        // Every text change of the amount field is pushed into the subject.
        val textChanges = PublishSubject.create<String>()
        // Each invoke attaches a new listener, so invoking twice runs the callback twice per edit.
        editText.addTextChangedListener(TextChangeWatcher(textChanges))
        val validator = RefreshCallback(fragment)
        return textChanges.subscribe { validator(it) }
    }
}
