/*
 * Runs the credit-card charge flow inside one frame layout, swapping fragments and toolbar types
 * as CreditViewModel emits navigation steps. initViews sets the toolbar listener and requests the
 * CREDIT step. The navigation observer registered in setupListeners turns that step and later ones
 * into fragment replacements, or, for REGISTER_CREDIT, into a launch of RegisterCreditCardActivity
 * for a result. A successful registration result brings up a confirmation dialog whose buttons are
 * handled by SaveCardAction. The back button either pops one fragment or leaves the flow,
 * depending on how deep the back stack is.
 */
package jp.velmero.feature.charge.credit_card.activities

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.charge2.ChargeCreditCardCompleteFragment
import app.charge2.ChargeCreditFragment
import app.charge2.WebViewFragment
import app.creditcard.ChargeToolbarListener
import app.creditcard.SaveCardAction
import app.databinding.ActivityChargeCreditBinding
import app.dialog.DialogLauncher
import app.extensions.replaceFragment
import app.format.NotifyObserver
import app.links.TransitionType
import app.payment2.CreditViewModel
import app.sms2.BaseActivity
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import navigation.flow.CreditStep
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ChargeCreditActivity : BaseActivity<ActivityChargeCreditBinding, CreditViewModel>() {
    companion object {
        /**
         * Toolbar type for the card and web-view steps; the completion step and the two-entry
         * back-stack case use type 3 instead.
         */
        const val DEFAULT_TOOLBAR_TYPE = 0
    }
    // Binds the layout's views and fails on the first one that is missing.
    override fun createBinding(inflater: LayoutInflater): ActivityChargeCreditBinding {
        // The view is inflated without a parent, and the root must be a LinearLayout because the
        // binding constructor casts it.
        val view = inflater.inflate(R.layout.activity_charge_credit, null, false)
        // missingId always holds the ID being looked up, so if the toolbar is absent the exception
        // names toolBar rather than the frame layout.
        var missingId = R.id.mFrameLayoutChargeCredit
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.mFrameLayoutChargeCredit)
        if (frameLayout != null) {
            missingId = R.id.toolBar
            val toolbar = ViewBindings.findChildViewById<MainToolbar>(view, R.id.toolBar)
            if (toolbar != null) {
                return ActivityChargeCreditBinding(view as LinearLayout, frameLayout, toolbar)
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    override val viewModel: CreditViewModel by viewModel()
    override fun initViews() {
        slideUpTransition()
        (binding as ActivityChargeCreditBinding).toolBar.setToolBarOnClick(
            ChargeToolbarListener(
                this
            )
        )
        // Starts the flow at the card screen, which the navigation observer maps to
        // ChargeCreditFragment with the default toolbar.
        viewModel.navigateTo(CreditStep.CREDIT)
    }
    override fun setupListeners() {
        // Steps are matched by their enum name, so the observed value is a string; a name matching
        // none of the branches does nothing.
        viewModel.navigation.observe(this, NotifyObserver { data ->
            when (data) {
                CreditStep.CREDIT.name -> {
                    viewBinding.toolBar.setTypeToolBar(DEFAULT_TOOLBAR_TYPE)
                    this.replaceFragment(
                        viewBinding.mFrameLayoutChargeCredit.id,
                        ChargeCreditFragment(),
                        "javaClass",
                        TransitionType.SLIDE_TO_LEFT
                    )
                }

                CreditStep.REGISTER_CREDIT.name -> {
                    // Registration runs in a separate activity; its result comes back through
                    // onActivityResult, which expects request code 1000 paired with result code
                    // 1001.
                    startActivityForResult(
                        Intent(
                            this,
                            RegisterCreditCardActivity::class.java
                        ), 1000
                    )
                }

                CreditStep.REGISTER_CREDIT_COMPLETE.name -> {
                    // The completion screen uses toolbar type 3, the same type onBackPressed
                    // restores when two back-stack entries remain.
                    viewBinding.toolBar.setTypeToolBar(3)
                    this.replaceFragment(
                        viewBinding.mFrameLayoutChargeCredit.id,
                        ChargeCreditCardCompleteFragment(),
                        "javaClass",
                        TransitionType.SLIDE_TO_LEFT
                    )
                }

                CreditStep.WEB_VIEW.name -> {
                    viewBinding.toolBar.setTypeToolBar(DEFAULT_TOOLBAR_TYPE)
                    this.replaceFragment(
                        viewBinding.mFrameLayoutChargeCredit.id,
                        WebViewFragment(),
                        "javaClass",
                        TransitionType.SLIDE_TO_LEFT
                    )
                }

            }
        })
        // API errors from the view model go to the base activity's handleApiError.
        viewModel.error.observe(this, NotifyObserver { apiError ->
            handleApiError(apiError)
        })
        // The view model can also set the toolbar type and title directly, overriding what the
        // step branches chose.
        viewModel.typeToolBarWhenChargeCreditDetail.observe(this, NotifyObserver {
            viewBinding.toolBar.setTypeToolBar(it)
        })
        viewModel.titleTooBarWhenChargeCreditDetail.observe(this, NotifyObserver {
            viewBinding.toolBar.setTitleTooBar(it)
        })
    }
    override fun setupContent() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only the registration result is handled. Any other request or result code is
            // ignored, and so is a null data intent.
            requestCode == 1000 && resultCode == 1001 -> {
                data?.let {
                    // When extra-lock-charge is true, the activity closes instead of offering a
                    // charge; a missing extra counts as false.
                    val isFinish = it.getBooleanExtra("extra-lock-charge", false)
                    if (!isFinish) {
                        val number = it.getStringExtra("extra-card-no")
                        val expire = it.getStringExtra("extra-expire")
                        val securityNo = it.getStringExtra("extra-security-code")
                        val holdName = it.getStringExtra("extra-holder-name")
                        val saveTheCard = it.getStringExtra("extra-save")
                        // The dialog appears only when all five extras are present; if any one is
                        // missing, nothing is shown and the activity stays open.
                        if (number != null && expire != null && securityNo != null && holdName !== null && saveTheCard !== null) {
                            DialogLauncher.show(
                                launcher = this,
                                title = getString(R.string.text_charge_by_store_title).let { format ->
                                    val formatter = DecimalFormat("###,###,###")
                                    // Japanese symbols give comma grouping, so 1234567 formats as
                                    // "1,234,567" before it is inserted into the title's format
                                    // string.
                                    val symbols = DecimalFormatSymbols(Locale.JAPAN)
                                    formatter.decimalFormatSymbols = symbols
                                    // The number shown in the title comes from
                                    // viewModel.lastLoadedAt.
                                    val number = viewModel.lastLoadedAt
                                    val numberString = formatter.format(number)
                                    return@let String.format(
                                        format,
                                        numberString
                                    )
                                },
                                message = getString(R.string.text_if_charge_is_selected_it_cannot_be_canceled),
                                positiveText = getString(R.string.button_charge),
                                negativeText = getString(R.string.button_cancel),
                                listener = SaveCardAction(
                                    this,
                                    it,
                                    saveTheCard,
                                    number,
                                    expire,
                                    securityNo,
                                    holdName
                                )
                            )
                        }
                    } else {
                        // Leaves the charge flow without showing the dialog.
                        finish()
                    }
                }
            }
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With exactly two back-stack entries, back pops one fragment and stays in the flow; any
        // other count, including one or zero, ends the flow through finishAndShowMain.
        when (supportFragmentManager.backStackEntryCount) {
            2 -> {
                super.onBackPressed()
                slideOutRightTransition()
                // The toolbar type is chosen from the count read right after the pop: type 3 if it
                // still reads two, the default otherwise.
                if (supportFragmentManager.backStackEntryCount == 2) {
                    viewBinding.toolBar.setTypeToolBar(3)
                } else {
                    viewBinding.toolBar.setTypeToolBar(DEFAULT_TOOLBAR_TYPE)
                }
            }
            else -> {
                finishAndShowMain()
            }
        }
    }
}
