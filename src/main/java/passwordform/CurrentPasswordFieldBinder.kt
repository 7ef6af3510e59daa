package passwordform

import app.format.InputValidator
import app.format.TextChangeWatcher
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class CurrentPasswordFieldBinder(
    private val fragment: SettingPasswordContainerFragment
) : () -> Disposable {

    /**
     * Each call adds another text watcher, and the returned Disposable ends only the subscription.
     */
    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtCurrentPass
        val subject = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(subject))

        // Every edit reruns validation, and the button follows isFormValid whatever message
        // results.
        val passwordObservable = subject.map { t -> InputValidator.validatePassword(fragment.requireContext(), t) }

        return passwordObservable.subscribeBy {
            if (it == "") {
                fragment.viewBinding.button.setButtonSelected(fragment.isFormValid())
            } else {
                fragment.viewBinding.button.setButtonSelected(fragment.isFormValid())
            }
        }
    }
}
