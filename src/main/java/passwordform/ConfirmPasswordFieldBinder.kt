/*
 * Wires the confirm-password field so each edit is compared against the current new-password text
 * and the submit button state is recomputed. Invoking it attaches a TextChangeWatcher that feeds a
 * PublishSubject. It then maps each string to an error message or an empty string, and returns the
 * subscription for the caller to dispose.
 */
package passwordform

import app.format.TextChangeWatcher
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import jp.velmero.R

class ConfirmPasswordFieldBinder(
    private val fragment: SettingPasswordContainerFragment
) : () -> Disposable {

    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtConfirmPassword
        val subject = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(subject))

        val confirmedObservable = subject.map { typed ->
            val nth = fragment.viewBinding.edtNewPassword.text.toString()
            val context = fragment.requireContext()
            if (typed != nth) {
                context.getString(R.string.msg_error_password_do_not_match)
            } else {
                ""
            }
        }

        return confirmedObservable.subscribeBy {
            // Both branches do the same thing, so the mapped message only marks the event. The
            // button state comes entirely from the fragment's isFormValid.
            if (it == "") {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            } else {
                fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            }
        }
    }
}
