/*
 * Wires the first-name field to validation: a TextChangeWatcher pushes each edit into a
 * PublishSubject, FirstNameErrorMapper maps it, and FirstNameValidityListener then updates the
 * done button.
 */
package app.settings.namekana

import app.format.TextChangeWatcher
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class FirstNameFlow(
    private val owner: SettingNameFragment,
) : () -> Any {
    override fun invoke() = PublishSubject.create<String>().apply {
        val editText = owner.viewBinding.edtFirstName
        editText.addTextChangedListener(TextChangeWatcher(this))
    }.map(
        FirstNameErrorMapper(owner)
    ).subscribeBy(onNext = FirstNameValidityListener(owner))
}
