/*
 * Routes each change of the last-name field through a PublishSubject and LastNameValidator. Each
 * mapped value drives LastNameChangeHandler, which refreshes the done button. Disposing the
 * returned Disposable stops delivery, while the watcher stays on the field.
 */
package app.settings.namekana

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LastNameWatcherFactory(
    private val fragment: SettingNameKanaFragment
) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtLastNameKatana
        val subject = PublishSubject.create<String>()
        // Edits reach this subject synchronously, and it drops any that arrive before the
        // subscription below exists.
        editText.addTextChangedListener(TextChangeWatcher(subject))

        val validator = LastNameValidator(fragment)
        val mapped: Observable<String?> = subject.map { text -> validator(text) }

        val action = LastNameChangeHandler(fragment)
        return mapped.subscribe(action)
    }
}
