package app.identify

import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class FirstNameKanaFlow(private val fragment: DestinationAddressFragment) : () -> Any {
    override fun invoke(): Any {
        val firstNameKanaEditText = fragment.binding.edtFirstNameKana
        val firstNameKanaSubject = dd.b_2.create<String>()
        firstNameKanaEditText.addTextChangedListener(TextChangeWatcher(firstNameKanaSubject))

        return firstNameKanaSubject.map(FirstNameKanaConverter(fragment))
            .subscribeObservable(onNext = FirstNameButtonUpdater(fragment))
    }
}
