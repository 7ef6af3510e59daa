package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class LastNameKanaValidator(private val fragment: AddressFormFragment) :
    () -> Any {

    /**
     * Each edit of the last-name kana field goes to the created object, and each emitted value
     * re-checks whether the form button is selected.
     */
    override fun invoke() = dd.b_2.create<String>().also { inputValidator ->
        with(fragment.viewBinding.edtLastNameKana) {
            addTextChangedListener(TextChangeWatcher(inputValidator))
        }
    }.let { inputValidator ->
        sc.q_2(inputValidator, ContextStringMapper(fragment))
    }.subscribeObservable(
            onNext = NameTextButtonUpdater(fragment)
            )
}
