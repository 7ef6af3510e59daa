package app.changephone

import androidx.viewbinding.ViewBinding
import app.sms2.BaseSmsFragment

/**
 * The base the phone change's confirmation step (ConfirmPhoneNumberFragment) is written against
 * (it imports it as BaseSmsFragment): one type argument, the binding read as viewBinding, the
 * clicks wired in registerOnClickListener once the data is loaded; the shared ChangePhoneViewModel.
 */
abstract class ChangePhoneStepFragment<V : ViewBinding> : BaseSmsFragment<V, ChangePhoneViewModel>() {
    val viewBinding: V get() = binding

    open fun registerOnClickListener() {}

    override fun loadData() = registerOnClickListener()
}
