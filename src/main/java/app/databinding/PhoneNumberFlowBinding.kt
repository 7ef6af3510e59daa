package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import app.charge.bratenex.PhoneNumberConfirmationViewModel
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton

/**
 * PhoneNumberBinding as the data-binding compiler would make it for
 * fragment_bratenex_phone_number_confirmation (PhoneNumberBindingImpl, out of the build, is written
 * in the runtime's renamed members): the phone number shows viewModel.phoneNumberFlow and the send
 * button is selected while isPhoneNumberValid holds, once the lifecycle owner is started.
 */
class PhoneNumberFlowBinding(root: View) : PhoneNumberBinding(
    null, root,
    root.findViewById<BottomButton>(R.id.btnSendCode),
    root.findViewById<AppCompatTextView>(R.id.phoneNumberTextView),
    root as ConstraintLayout
) {
    private var bound: PhoneNumberConfirmationViewModel? = null

    init {
        invalidateAll()
    }

    override fun setViewModel(viewModel: PhoneNumberConfirmationViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun executeBindings() {
        val model = viewModel ?: return
        val owner = lifecycleOwner ?: return
        if (bound === model) return
        bound = model
        model.phoneNumberFlow.asLiveData().observe(owner) { titleText.text = it }
        model.isPhoneNumberValid.asLiveData().observe(owner) { actionButton.setButtonSelected(it) }
    }

    override fun invalidateAll() = requestRebind()
    override fun hasPendingBindings() = viewModel != null && bound !== viewModel
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
