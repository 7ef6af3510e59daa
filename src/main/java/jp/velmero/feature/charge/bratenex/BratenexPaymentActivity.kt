/*
 * Hosts the Bratenex payment flow. The activity binds a navigation host, then watches the view
 * model's error and finish streams. Every back gesture, toolbar tap and legacy back call is routed
 * through one dispatcher callback. initViews must run before setupContent, because setupContent
 * reads the lateinit navController. A FINISH step from finishEvents closes the flow through
 * finishAndShowMain, while the back callback decides per destination whether leaving is allowed.
 */
package jp.velmero.feature.charge.bratenex

import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.sms2.BaseActivity
import app.databinding.PaymentActivityBinding
import androidx.lifecycle.viewModelScope
import app.extensions.hideKeyboardOfActivity
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import kotlinx.coroutines.launch
import app.charge.navigation.ChargeDestinationListener
import app.charge.navigation.BratenexPaymentDestinationListener
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.charge.bratenex.PaymentViewModel
import app.charge.bratenex.FinishBratenexAction

class BratenexPaymentActivity : BaseActivity<PaymentActivityBinding, PaymentViewModel>() {
    /**
     * Assigned in initViews; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    override val viewModel: PaymentViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): PaymentActivityBinding {
        return PaymentActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        slideUpTransition()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun setupListeners() {
        viewModel.apiErrors.observe(this, NotifyObserver {
            handleApiError(it)
        })
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarted on the next start, so no step is collected while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishEvents.collect { step ->
                    when (step) {
                        PaymentViewModel.PaymentStep.FINISH -> {
                            navigateFinished()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun setupContent() {
        navController.addOnDestinationChangedListener(
            ChargeDestinationListener(
                this, 0
            )
        )
        // The callback is enabled from the start and never disabled, so it consumes every back
        // press; on any destination other than the two below, back does nothing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BratenexPaymentActivity.hideKeyboardOfActivity()

                // Back only leaves the flow from the first screen or the information screen
                when (navController.currentDestination?.id) {
                    navController.graph.startDestinationId -> {
                        // Launched in viewModelScope so the finish action outlives the activity's
                        // own lifecycle, for example across a configuration change.
                        viewModel.viewModelScope.launch { FinishBratenexAction(viewModel)() }
                    }

                    R.id.bratenexPaymentInformationFragment -> {
                        viewModel.viewModelScope.launch { FinishBratenexAction(viewModel)() }
                    }
                }
            }
        })
        navController.addOnDestinationChangedListener(BratenexPaymentDestinationListener(this))
        viewBinding.toolbar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                // Going through the dispatcher gives the toolbar the same destination checks as
                // the system back gesture.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onCloseClick() {
                this@BratenexPaymentActivity.hideKeyboardOfActivity()
                // Hides the keyboard before dispatching, and the back callback then hides it
                // again.
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    private fun navigateFinished() {
        finishAndShowMain()
    }

    /**
     * Also sends the deprecated back path into the dispatcher, so the callback above is the single
     * place where back is handled.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }
}
