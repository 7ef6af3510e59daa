package subscriptions

import android.widget.EditText
import app.format.TextChangeWatcher
import databinding.ChargeStoreFragmentBinding
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import jp.velmero.feature.charge.store.fragment.ChargeByStoreFragment

/**
 * Watches the amount typed on the convenience-store charge screen: Next is on only for an amount
 * above 0 and within the convenience-store deposit limit the server reported (none loaded yet
 * counts as 0, so nothing passes), as PayEasyInputFragment.updateNextButton judges Pay-easy.
 */
class ChargeByStoreConfirmCode(private val fragment: ChargeByStoreFragment) : () -> Disposable {

    override fun invoke(): Disposable {
        val binding = fragment.binding as ChargeStoreFragmentBinding
        val editText = binding.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)
        val textChanges = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(textChanges))
        return textChanges.subscribe { text ->
            val current = fragment.binding as? ChargeStoreFragmentBinding ?: return@subscribe
            val amount = text.toLongOrNull()?.let { current.inputChargeAmountView.getBillingAmount() } ?: 0L
            val limit = fragment.getViewModel().depositLimitData.value?.combini ?: 0L
            current.btnNext.setButtonSelected(amount in 1..limit)
        }
    }
}
