package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import app.charge.bratenex.TermsOfServiceViewModel
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton

/**
 * The pay-later terms screen (fragment_bratenex_terms_of_service). Bound to its view model as the
 * data-binding layout was: the terms text shows termsContent, the agree button is selected while
 * isAgreeButtonEnabled holds. Both follow the model while [lifecycleOwner] is active.
 */
class FragmentBratenexTermsOfServiceBinding(
    private val rootView: View,
    val termsContentTextView: TextView,
    val actionButton: BottomButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    var lifecycleOwner: LifecycleOwner? = null
        set(value) { field = value; bind() }

    var viewModel: TermsOfServiceViewModel? = null
        set(value) { field = value; bind() }

    private fun bind() {
        val owner = lifecycleOwner ?: return
        val model = viewModel ?: return
        model.termsContent.asLiveData().observe(owner) { termsContentTextView.text = it }
        model.isAgreeButtonEnabled.asLiveData().observe(owner) { actionButton.setButtonSelected(it) }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBratenexTermsOfServiceBinding {
            val root = inflater.inflate(R.layout.fragment_bratenex_terms_of_service, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentBratenexTermsOfServiceBinding(root, root.findViewById(R.id.termsContentTextView), root.findViewById(R.id.btnAgreeTerms))
        }
    }
}
