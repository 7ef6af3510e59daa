/*
 * Feeds each change of the first-name field into a PublishSubject and maps it through
 * FirstNameValidator. Each mapped value then triggers FirstNameChangeHandler, which refreshes the
 * done button. The caller owns the returned Disposable; disposing it ends the subscription, but
 * the text watcher stays attached to the field.
 */
package app.settings.namekana

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class FirstNameWatcherFactory(
    private val fragment: SettingNameKanaFragment
) : () -> Disposable {
    override operator fun invoke(): Disposable {
        val editText: TextInputEditText = fragment.viewBinding.edtFirstNameKatana
        val subject = PublishSubject.create<String>()
        // A PublishSubject drops values emitted before anyone subscribes, so edits made before the
        // subscribe call below are not delivered.
        editText.addTextChangedListener(TextChangeWatcher(subject))

        val validator = FirstNameValidator(fragment)
        val mapped: Observable<String?> = subject.map { text -> validator(text) }

        val action = FirstNameChangeHandler(fragment)
        return mapped.subscribe(action)
    }
}
