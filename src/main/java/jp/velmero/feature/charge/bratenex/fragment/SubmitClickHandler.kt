/*
 * Handles a click on the SMS code input screen. When the title text is selected, it resends the
 * one-time code on the IO dispatcher and restarts SMS retrieval.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.charge.bratenex.ResendOtpCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitClickHandler(
    private val fragment: BratenexSmsCodeInputFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val binding = fragment.binding

        // A click while the title is unselected does nothing.
        if (binding.titleText.isSelected) {
            val smsCodeViewModel = fragment.getSmsCodeViewModel()
            smsCodeViewModel.viewModelScope.launch(Dispatchers.IO) { ResendOtpCoroutine(smsCodeViewModel).execute() }
            fragment.startSmsRetriever(null)
        }
    }
}
