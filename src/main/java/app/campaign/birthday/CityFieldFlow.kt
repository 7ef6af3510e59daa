package app.campaign.birthday

import app.dialog.RxFunctionAdapter
import app.format.TextChangeWatcher
import app.observe.subscribeObservable

class CityFieldFlow(
    private val fragment: AddressFormFragment,
) : () -> Any {
    override fun invoke(): Any {
        val editText = AddressFormFragment.viewBindingOf(fragment).edtCity
        // Each edit to edtCity is pushed into this stream by the watcher below; CityTextMapper's
        // result per value goes to SmsButtonStateUpdater.
        val cityTextChanges = androidx.activity.e_2.f(editText, "viewBinding.edtCity", editText, "editText", "create<String>()")
        editText.addTextChangedListener(TextChangeWatcher(cityTextChanges))
        val mapped = sc.q_2(cityTextChanges, RxFunctionAdapter(12, CityTextMapper(fragment)))
        return subscribeObservable(mapped, null, SmsButtonStateUpdater(fragment), 3)
    }
}
