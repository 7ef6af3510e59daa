/*
 * Hosts the charge-by-store flow. It builds its binding by hand, connects the toolbar and a
 * destination listener to the navigation host, reports API errors from the shared view model, and
 * decides how a back press leaves the flow. The window is marked secure before the base onCreate
 * runs.
 */
package jp.velmero.feature.charge.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.sms2.BaseActivity
import app.charge.store.ChargeStoreToolbarListener
import app.charge.store.ChargeStoreViewModel
import databinding.ChargeStoreActivityBinding
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import app.charge.navigation.ChargeDestinationListener
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.datastore.preferences.protobuf.i1_2

class ChargeStoreActivity : BaseActivity<ChargeStoreActivityBinding, ChargeStoreViewModel>() {

    private val chargeStoreViewModel: ChargeStoreViewModel by viewModel()
    lateinit var navController: NavController

    /**
     * Inflates the layout without a parent. If the toolBar lookup gives null, it throws
     * NullPointerException naming that resource, so a layout mismatch fails as soon as the binding
     * is created.
     */
    override fun createBinding(inflater: LayoutInflater): ChargeStoreActivityBinding {
        val view = inflater.inflate(R.layout.activity_charge_store, null, false)
        val toolBar = i1_2.l(view, R.id.toolBar) as MainToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolBar)
            )
        return ChargeStoreActivityBinding(view as LinearLayout, toolBar)
    }


    override val viewModel: ChargeStoreViewModel get() = chargeStoreViewModel

    override fun initViews() {
        slideUpTransition()
        viewBinding.toolbar.setToolBarOnClick(ChargeStoreToolbarListener(this))
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController
        // navController is lateinit and only assigned here, so onBackPressed depends on initViews
        // having run first.
        navController.addOnDestinationChangedListener(ChargeDestinationListener(this,1))
    }

    override fun setupListeners() {
        chargeStoreViewModel.apiErrors.observe(this, NotifyObserver<Throwable> {
            handleApiError(it)
        })
    }

    override fun setupContent() {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling and the slide-out animation run only on the
        // chargeByStoreFragment destination. From any other destination the activity leaves
        // through finishAndShowMain.
        if (navController.currentDestination?.id == R.id.chargeByStoreFragment) {
            super.onBackPressed()
            slideOutRightTransition()
        } else {
            finishAndShowMain()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and hides the window content in the recents list. It is
        // set ahead of super.onCreate so the flag is already on the window when the base setup
        // runs.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }
}
