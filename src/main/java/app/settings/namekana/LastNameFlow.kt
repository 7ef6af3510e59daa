/*
 * Wires the last-name field to validation: a TextChangeWatcher pushes each edit into a
 * PublishSubject, LastNameErrorMapper maps it, and LastNameValidityListener then updates the done
 * button.
 */
package app.settings.namekana

import app.format.TextChangeWatcher
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class LastNameFlow(
    private val owner: SettingNameFragment,
) : () -> Any {
    override fun invoke() = PublishSubject.create<String>().apply {
        val editText = owner.viewBinding.edtLastName
        editText.addTextChangedListener(TextChangeWatcher(this))
    }.map(
        LastNameErrorMapper(owner)
    ).subscribeBy(onNext = LastNameValidityListener(owner))
}
