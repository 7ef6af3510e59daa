package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CityFieldFlow(
    private val fragment: AddressFormFragment,
) : () -> Disposable {
    override fun invoke(): Disposable {
        val editText = fragment.viewBinding.edtCity
        // Each edit to edtCity is pushed into this stream by the watcher below; ContextStringResolver's
        // result per value goes to SmsButtonStateUpdater.
        val cityTextChanges = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(cityTextChanges))
        val errorMapper: (String) -> String = ContextStringResolver(fragment)
        val mapped = cityTextChanges.map(errorMapper)
        return mapped.subscribeObservable(onNext = SmsButtonStateUpdater(fragment))
    }
}
