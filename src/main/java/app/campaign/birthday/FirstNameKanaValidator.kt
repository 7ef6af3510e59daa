package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class FirstNameKanaValidator(private val fragment: AddressFormFragment) :
    () -> Any {

    /**
     * Each edit of the first-name kana field is checked against the name format, and each emitted
     * value re-checks whether the form button is selected.
     */
    override fun invoke() = dd.b_2.create<String>().also { inputValidator ->
        with(fragment.viewBinding.edtFirstNameKana) {
            addTextChangedListener(TextChangeWatcher(inputValidator))
        }
    }.let { inputValidator ->
        sc.q_2(inputValidator, FirstNameKanaMessageProvider(fragment))
    }.subscribeObservable(
            onNext = FirstNameButtonUpdater(fragment)
            )
}
