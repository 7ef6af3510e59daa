/*
 * Links the postal code field to the submit button. A TextChangeWatcher pushes each text change
 * into a PublishSubject, InputValidator checks each value, and ButtonStateUpdater runs on every
 * result. The returned Disposable ends the subscription, but the watcher stays on the field.
 */
package app.identify

import app.format.InputValidator
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class PostalCodeButtonState(
    private val fragment: DestinationAddressFragment
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtPostalCode
        val editTextObservable = PublishSubject.create<String>()

        editText.addTextChangedListener(TextChangeWatcher(editTextObservable))

        // requireContext runs on every change, so an emission after the fragment detaches throws
        // IllegalStateException.
        val validationPostalCode = editTextObservable.map { input ->
            InputValidator.validatePostalCode(
                context = fragment.requireContext(),
                postalCode = input
            )
        }

        return validationPostalCode.subscribeObservable(
            onNext = ButtonStateUpdater(fragment)
        )
    }
}
