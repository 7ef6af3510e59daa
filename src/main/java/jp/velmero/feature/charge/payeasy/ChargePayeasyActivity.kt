/*
 * Hosts the PayEasy charge flow in one screen that blocks screenshots. It starts on the input
 * step, then reacts to step names sent by the view model. Each name either swaps a fragment into
 * the frame layout or opens a web view with the PayEasy page. API errors from the same view model
 * go to the base class's error handling.
 */
package jp.velmero.feature.charge.payeasy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import app.sms2.BaseActivity
import navigation.flow.ChargeStep
import charge.payeasy.ChargePayeasyViewModel
import charge.payeasy.ToolbarBackHandler
import databinding.ActivityChargePayeasyBinding
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import app.extensions.replaceFragment
import app.extensions.startActivityWithArgs
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.payment.PayEasyConfirmFragment
import app.charge.payment.PayEasyInputFragment
import app.links.TransitionType

class ChargePayeasyActivity : BaseActivity<ActivityChargePayeasyBinding, ChargePayeasyViewModel>() {

    override val viewModel: ChargePayeasyViewModel by viewModel()
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The secure flag is set before super.onCreate, so the window is protected before the base
        // class builds any content. The flag keeps the screen out of screenshots and off
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityChargePayeasyBinding {
        return ActivityChargePayeasyBinding.inflate(inflater)
    }

    override fun initViews() {
        slideUpTransition()
        viewBinding.toolBar.setToolBarOnClick(ToolbarBackHandler(this))
        // Requesting the CHARGE step here makes the navigation observer show the input fragment as
        // the first screen.
        viewModel.navigate(ChargeStep.CHARGE)
    }

    override fun setupListeners() {
        //Navigation Event Listener
        viewModel.navigationEvent.observe(this, NotifyObserver { event ->
            when (event) {
                ChargeStep.CONFIRM.name -> {
                    replaceFragment(viewBinding.mFrameLayoutChargePayEasy.id, PayEasyConfirmFragment(), tag = "javaClass", animateType = TransitionType.SLIDE_TO_LEFT)
                    viewBinding.toolBar.setTypeToolBar(1)
                }
                ChargeStep.CHARGE.name -> {
                    replaceFragment(viewBinding.mFrameLayoutChargePayEasy.id, PayEasyInputFragment(), tag = "javaClass", animateType = TransitionType.SLIDE_TO_LEFT)
                    viewBinding.toolBar.setTypeToolBar(0)
                }
                ChargeStep.WEB_VIEW.name -> {
                    val bundle = Bundle()
                    // The page address comes from a string resource and is passed to
                    // WebViewActivity under the key "extra-url".
                    bundle.putString("extra-url", getString(R.string.text_url_pay_easy))
                    startActivityWithArgs(WebViewActivity::class, bundle)
                }
            }
        })

        viewModel.apiErrors.observe(this, NotifyObserver { error ->
            handleApiError(error)
        })
    }

    override fun setupContent() {
    }

    /**
     * Back closes the whole activity instead of returning from confirm to input. The slide-down
     * animation mirrors the slide-up played in initViews.
     */
    override fun onBackPressed() {
        finish()
        slideDownTransition()
    }
}
