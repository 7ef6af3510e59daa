/*
 * Builds, each time it is invoked, the subscription that keeps the confirm screen's submit button
 * in step with the SMS code field. Every edit is pushed into a subject, and the button's selected
 * state is recomputed from fragment.isCodeValid(). The caller keeps the returned Disposable and
 * ends the subscription with it.
 */
package app.changephone

import app.changephone.ConfirmCodeFragment.Companion.getBinding
import app.changephone.ConfirmCodeFragment.Companion.isCodeValid
import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import jp.velmero.R

class CodeInputBinder(private val fragment: ConfirmCodeFragment) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val editText = fragment.getBinding().edtCodeSms
        val input = PublishSubject.create<String>()
        // Each invoke adds another watcher to the same field.
        editText.addTextChangedListener(TextChangeWatcher(input))

        return input
            .map { value ->
                val context = fragment.requireContext()
                // For example, "12345" maps to the error string and "123456" maps to "". Both
                // branches below set the button from isCodeValid() alone.
                if (value.length < 6) {
                    context.getString(R.string.msg_error_less_than_six_number)
                } else {
                    ""
                }
            }
            .subscribeBy(onNext = {
                if (it == "") {
                    fragment.getBinding().btnSubmit.isSelected = fragment.isCodeValid()
                } else {
                    fragment.getBinding().btnSubmit.isSelected = fragment.isCodeValid()
                }
            })
    }
}
