package jp.velmero.feature.charge.bratenex.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.TextInputFormBinding
import app.charge.bratenex.ResendOtpCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickHandler(
    private val fragment: BratenexSmsCodeInputFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val binding = fragment.binding!! as TextInputFormBinding

        // Taps while titleText is not selected do nothing.
        if (binding.titleText.isSelected) {
            val smsCodeViewModel = fragment.SmsCodeViewModel
            // The resend runs on IO in the view model's scope, so it is not tied to this view.
            smsCodeViewModel.viewModelScope.launch(Dispatchers.IO, block = ResendOtpCoroutine(smsCodeViewModel, null))
            fragment.viewModelBase
            fragment.startSmsRetriever(null)
        }
    }
}
