/*
 * Hosts a charge flow inside a NavHostFragment, building the view binding by hand and wiring the
 * toolbar, back handling and view-model events to navigation. initViews assigns navController, and
 * setupContent and the back callback read it, so initViews must run before them. The view model
 * drives the flow: its steps flow either opens account settings with the current eligibility or
 * finishes the activity. Its titles update the toolbar, and its errors go to the base class. Both
 * back and close end in finishBratenex, directly or after a confirm dialog.
 */
package jp.velmero.feature.charge.bratenex

import app.state.LoadState
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.sms2.BaseActivity
import app.format.NotifyObserver
import app.databinding.ChargeActivityBinding
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.extensions.hideKeyboardOfActivity
import app.fragment.FragmentCallback
import jp.velmero.R
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.widget.toolbar.MainToolbar
import kotlinx.coroutines.launch
import app.charge.bratenex.BratenexChargeVM
import app.charge.navigation.BratenexChargeDestinationListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.SettingAccountActivityArgs
import androidx.datastore.preferences.protobuf.i1_2

/**
 * Hosts the bratenex charge navigation flow; steps from the view model decide when to open
 * account settings or finish.
 */
class BratenexChargeActivity : BaseActivity<ChargeActivityBinding, BratenexChargeVM>() {
    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Koin-injected; used only on the ACCOUNT step to open account settings with a bundle of
     * SettingAccountActivityArgs.
     */
    private val paymentLauncher by inject<FragmentCallback>()
    /**
     * The viewModel override returns this same instance, so the base class and this activity share
     * one view model's state.
     */
    private val profileViewModel by viewModel<BratenexChargeVM>()
    /**
     * Inflates the layout with no parent and checks the nav host and toolbar before building the
     * binding. i holds the ID checked last, so the exception names the missing view: with the nav
     * host present but the toolbar missing, i is R.id.toolBar.
     */
    override fun createBinding(inflater: LayoutInflater): ChargeActivityBinding {
        val fragmentNavHost =
            inflater.inflate(R.layout.activity_bratenex_charge, null, false)
        var i: Int = R.id.fragmentNavHost
        if ((i1_2.l(fragmentNavHost, i) as FragmentContainerView?) != null) {
            i = R.id.toolBar
            val toolBar = i1_2.l(fragmentNavHost, i) as MainToolbar?
            if (toolBar != null) {
                // The inflated root is cast to ConstraintLayout, which throws ClassCastException
                // if the layout root is another type.
                return ChargeActivityBinding(
                    fragmentNavHost as ConstraintLayout,
                    toolBar
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + fragmentNavHost.resources.getResourceName(i)
        )
    }

    override val viewModel: BratenexChargeVM
        get() = this.profileViewModel

    /**
     * The cast to NavHostFragment is non-null, so a missing or different fragment in
     * fragmentNavHost throws here.
     */
    override fun initViews() {
        slideUpTransition()
        val fragmentById =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        this.navController = fragmentById.navController
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with data is handled; a non-null UserModel under EXTRA_ARGS
        // replaces eligibility, which the next ACCOUNT step sends to settings.
        if (requestCode == 100 && data != null) {
            val extra = data.getParcelableExtra<UserModel>("EXTRA_ARGS")
            if (extra != null) {
                this.profileViewModel.mutableEligibility.value = extra
            }
        }
    }

    override fun setupListeners() {
        this.profileViewModel.apiErrors.observe(
            this,
            NotifyObserver { throwable ->
                handleApiError(
                    throwable
                )
            }
        )
        // Collection runs only while the activity is at least STARTED; it is cancelled on stop and
        // a new collect starts on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.steps.collect { step ->
                    when (step) {
                        BratenexChargeVM.ChargeStep.ACCOUNT -> {
                            // With no eligibility value the ACCOUNT step is ignored and nothing
                            // opens.
                            val profileData = profileViewModel.eligibility.value
                            if (profileData != null) {
                                paymentLauncher.onFragmentReady(
                                    this@BratenexChargeActivity,
                                    SettingAccountActivityArgs(profileData, LoadState.FROM_BRATENEX).toBundle()
                                )
                            }
                        }

                        // Steps other than ACCOUNT and FINISH fall into the empty branch and are
                        // ignored.
                        BratenexChargeVM.ChargeStep.FINISH -> finishAndShowMain()
                        else -> {}
                    }
                }
            }
        }
    }

    override fun setupContent() {
        // Enabled from creation, so this callback takes every back press and the default finish
        // never runs.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BratenexChargeActivity.hideKeyboardOfActivity()
                val currentDestination: NavDestination? = navController.currentDestination
                val destinationId =
                    if (currentDestination != null) currentDestination.id else null
                val graph = navController.graph
                val startDestId = graph.startDestinationId
                // Back from the first or the completed screen ends the flow; from amount input it asks first.
                if (destinationId == null || destinationId != startDestId) {
                    if (destinationId == null || destinationId != R.id.bratenexChargeApplicationCompletedFragment) {
                        if (destinationId == R.id.bratenexChargeAmountInputFragment) {
                            showCloseChargeDialog()
                        }
                        return
                    }
                }
                // Reached only on the start destination or the completed screen.
                profileViewModel.finishBratenex()
            }
        }
        // Added without a lifecycle owner, so it stays registered for the activity's whole life.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        this.navController.addOnDestinationChangedListener(BratenexChargeDestinationListener(this))
        this.profileViewModel.titles.observe(
            this,
            NotifyObserver { title: String -> viewBinding.toolbar.setTitleTooBar(
                title
            ) }
        )
        val toolbar = viewBinding.toolbar
        toolbar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            // Goes through the dispatcher, so the toolbar back follows the same destination rules
            // as the system back.
            override fun onBackClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            // Unlike back, close asks for confirmation on every destination.
            override fun onCloseClick() {
                this@BratenexChargeActivity.hideKeyboardOfActivity()
                showCloseChargeDialog()
            }
        })
    }

    /**
     * Sends legacy back calls to the dispatcher so that the registered callback decides what
     * happens.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Confirming ends the flow through finishBratenex, as back does from the start screen; the
     * negative action does nothing.
     */
    fun showCloseChargeDialog() {
        val title = resources.getString(R.string.alert_bratenex_close_charge_title)
        val message = resources.getString(R.string.alert_bratenex_close_charge_message)
        val posButton =
            resources.getString(R.string.alert_bratenex_close_charge_pos_button)
        val negButton =
            resources.getString(R.string.alert_bratenex_close_charge_neg_button)
        val listener: ConfirmDialogFragment.ConfirmListener = object : ConfirmDialogFragment.ConfirmListener {
            public override fun onPositive() {
                profileViewModel.finishBratenex()
            }

            public override fun onNegative() {
            }
        }
        showOptionsDialog(
            title,
            message,
            posButton,
            negButton,
            listener
        )
    }

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
