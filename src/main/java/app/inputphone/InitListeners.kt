/*
 * Wires both password fields of ConfirmPasswordFragment to validation streams. A TextChangeWatcher
 * pushes each field's text changes into its own PublishSubject. Each value is then mapped to an
 * error message and used to refresh the submit button.
 */
package app.inputphone

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class InitListeners(private val fragment: ConfirmPasswordFragment) :
  () -> Disposable {
  override fun invoke(): Disposable {
    val newPasswordInput = fragment.binding.edtNewPassword
    val newPasswordSubject = PublishSubject.create<String>()
    newPasswordInput.addTextChangedListener(TextChangeWatcher(newPasswordSubject))
    val newPasswordObservable = newPasswordSubject
      .map(ContextStringMapper(fragment))
    newPasswordObservable
      .subscribeObservable(
        onNext = ButtonStateUpdater(fragment)
      )
    val confirmPasswordInput = fragment.binding.edtConfirmNewPassword
    val confirmPasswordSubject = PublishSubject.create<String>()
    confirmPasswordInput.addTextChangedListener(TextChangeWatcher(confirmPasswordSubject))
    // The confirm field is compared with the new-password field's text at the moment of the
    // confirm edit. Editing only the new password does not re-run this match check.
    val resetPasswordObservable = confirmPasswordSubject
      .map(PasswordMatchValidator(fragment))
    
    return resetPasswordObservable
      .subscribeObservable(onNext = ConfirmButtonStateUpdater(fragment))
  }
}
