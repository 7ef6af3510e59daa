/*
 * Wires an SmsCodeInputViewModel into TextInputFormBinding by hand, and the super call receives
 * views found by id under the root. executeBindings turns resendEnabled into LiveData, observes it
 * with the binding's lifecycle owner and feeds submitButton's selected state. Nothing is observed
 * until both viewModel and lifecycleOwner are set, and bound stops the same model from being
 * observed twice.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.asLiveData
import app.charge.bratenex.SmsCodeInputViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout

/**
 * TextInputFormBinding as the data-binding compiler would make it for
 * fragment_bratenex_sms_code_input: the submit button is selected while the typed code is complete
 * (viewModel.resendEnabled, set by SmsCodeTextWatcher), once the lifecycle owner is started.
 */
class TextInputFormFlowBinding(root: View) : TextInputFormBinding(
    null, root,
    root.findViewById<AppCompatTextView>(R.id.btnResend),
    root.findViewById<BottomButton>(R.id.submitButton),
    root.findViewById<TextInputEditText>(R.id.editText),
    root as CustomRelativeLayout,
    root.findViewById<TextInputLayout>(R.id.textInputLayout),
    root.findViewById<AppCompatTextView>(R.id.tvDescriptionCodeSmsResend)
) {
    /**
     * Compared by identity, so a different model instance gets its own observer even if it is
     * equal.
     */
    private var bound: SmsCodeInputViewModel? = null

    init {
        invalidateAll()
    }

    override fun setViewModel(viewModel: SmsCodeInputViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    /**
     * Returns early when either the model or the owner is missing, and the work runs again only
     * after another rebind request.
     */
    override fun executeBindings() {
        val model = viewModel ?: return
        val owner = lifecycleOwner ?: return
        if (bound === model) return
        bound = model
        model.resendEnabled.asLiveData().observe(owner) { submitButton.setButtonSelected(it) }
    }

    override fun invalidateAll() = requestRebind()
    override fun hasPendingBindings() = viewModel != null && bound !== viewModel
    /**
     * Rejects every variable id, so the model can only arrive through setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
