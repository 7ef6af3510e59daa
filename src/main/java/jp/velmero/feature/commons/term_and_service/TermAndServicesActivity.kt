/*
 * Shows the terms text and lets the user go on to card creation through the injected
 * CreateCardNavigator. The "view more" link opens WebViewActivity with the terms URL. The link is
 * disabled on tap and re-enabled in onResume, so it cannot be tapped again until this screen is
 * back in front.
 */
package jp.velmero.feature.commons.term_and_service

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.extensions.setClickablePart
import app.extensions.setViewEnabled
import app.extensions.startActivityWithArgs
import app.sms2.BaseActivity
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.library.webview.WebViewActivity
import app.navigator.CreateCardNavigator
import termsagreement.TermsCheckChangeListener
import termsagreement.TermsPresenter
import termsbinding.ActivityTermAndServicesBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermAndServicesActivity : BaseActivity<ActivityTermAndServicesBinding, TermsPresenter>(), MainToolbar.ToolbarListener {

    override val viewModel: TermsPresenter by viewModel()

    companion object {
        const val defaultFlag: Int = 0

    }

    val dependency: CreateCardNavigator by inject()
    private val binding get() = viewBinding

    override fun createBinding(inflater: LayoutInflater) = ActivityTermAndServicesBinding.inflate(inflater)

    override fun initViews() {
        binding.toolBar.setToolBarOnClick(this)
        // Reads the presenter's current value once, with no observer, so if it is still null here
        // the text view stays empty.
        val termsAndService = viewModel.termAndService.value
        termsAndService?.let {
            binding.tvTermAndServices.text = it.content
        }
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
        binding.btnAgree.viewClick.setOnClickListener {
            // The agree button navigates whatever the checkbox state, and the checkbox is handled
            // by its own listener.
            dependency.navigate(this)
        }
        binding.cbAgree.setOnCheckedChangeListener(TermsCheckChangeListener(this))
        binding.tvViewMore.setClickablePart(ContextCompat.getColor(this, R.color.colorPrimary), resources.getString(R.string.view_more_term_and_services)) {
            binding.tvViewMore.setViewEnabled(false)
            val bundle = Bundle()
            // The URL goes to WebViewActivity under the bundle key "extra-url".
            bundle.putString("extra-url", getString(R.string.url_term_and_services))
            startActivityWithArgs(WebViewActivity::class, bundle)
        }
    }

    override fun onResume() {
        // Undoes the disable from the link's click handler when the user comes back from the web
        // view.
        binding.tvViewMore.setViewEnabled(true)
        super.onResume()
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * The close button has no action here, and only back closes this screen.
     */
    override fun onCloseClick() {
    }
}
