/*
 * Shows a maintenance notice and lets the user retry. A message from the intent, or a default
 * string, fills the warning text, and a link in a second text opens a web page. The reload button
 * sends a throttled maintenance-status request, and handlers built on the shared LoadingViewModel
 * take its outcome. Observing loading4 closes the loop: true leaves the screen through one of two
 * navigators, chosen by the stored access token, and any other value shows the message again. Back
 * presses are ignored.
 */
package jp.velmero.feature.commons.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.format.ClickSubscriber
import app.format.ClickThrottle
import app.format.NotifyObserver
import app.extensions.observeOnScheduler
import app.extensions.setClickablePart
import app.extensions.setViewVisible
import app.extensions.startActivityWithArgs
import app.extensions.subscribeOnScheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import app.loading.ErrorHandler
import app.loading.LoadingViewModel
import app.loading.SuccessHandler
import maintenancebinding.ActivityMaintenanceBinding
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import stack.ActivityStackHolder
import java.util.concurrent.TimeUnit

class MaintenanceActivity : BaseActivity<ViewBinding, LoadingViewModel>() {
    override val viewModel by viewModel<LoadingViewModel>()
    /** The reload button's click stream; disposed with the screen. */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val loginNavigator: ActivityStackHolder by inject()
    private val homeNavigator: Navigator by inject()

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Holds the intent's KEY_MESSAGE, or the default notice when that is empty. It stays empty
     * when the intent has no extras, and setupListeners then falls back to the default each time
     * it shows a message.
     */
    private var message: String = ""

    /**
     * Checks the children in the same chain style. imgMaintenance, scrollView and
     * tvTitleMaintenance are only checked, while the other four go into the binding. For example,
     * without tvOptionWarning the exception names that id even though the three views before it
     * were found.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_maintenance, null, false)
        // Id of the required child that is looked up next; reported if it is missing
        var missingId = R.id.imgMaintenance
        if ((i1_2.l(view, R.id.imgMaintenance) as AppCompatImageView?) != null) {
            missingId = R.id.ivReload
            val ivReload = i1_2.l(view, R.id.ivReload) as FloatingActionButton?
            if (ivReload != null) {
                missingId = R.id.scrollView
                if ((i1_2.l(view, R.id.scrollView) as ScrollView?) != null) {
                    missingId = R.id.tvContentWarningMaintenance
                    val tvContentWarningMaintenance =
                        i1_2.l(view, R.id.tvContentWarningMaintenance) as AppCompatTextView?
                    if (tvContentWarningMaintenance != null) {
                        missingId = R.id.tvMessengerContentWarning
                        val tvMessengerContentWarning =
                            i1_2.l(view, R.id.tvMessengerContentWarning) as AppCompatTextView?
                        if (tvMessengerContentWarning != null) {
                            missingId = R.id.tvOptionWarning
                            val tvOptionWarning = i1_2.l(view, R.id.tvOptionWarning) as AppCompatTextView?
                            if (tvOptionWarning != null) {
                                missingId = R.id.tvTitleMaintenance
                                if ((i1_2.l(view, R.id.tvTitleMaintenance) as AppCompatTextView?) != null) {
                                    return ActivityMaintenanceBinding(
                                        view as LinearLayout,
                                        ivReload,
                                        tvContentWarningMaintenance,
                                        tvMessengerContentWarning,
                                        tvOptionWarning
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Only a non-empty KEY_MESSAGE is shown at once. An empty one is replaced by
        // description_ua_0 but not displayed, so the layout's own text stays until loading4
        // reports a value other than true. For example, KEY_MESSAGE "Down for updates" shows that
        // text now and hides tvOptionWarning.
        intent?.extras?.let {
            message = it.getString("KEY_MESSAGE", "")
            if (message.isNotEmpty()) showMessage(message)
            else {
                message = resources.getString(R.string.description_ua_0)
            }
        }
    }

    override fun setupListeners() {
        viewModel.loading4.observe(this, NotifyObserver {
            // Comparing with true treats null and false alike, so only a true value navigates
            // away.
            if (it == true) {
                val tokenRepo = viewModel.tokenRepo
                // A token counts only if its accessToken is not null, not empty and not all
                // whitespace. For example, an accessToken of three spaces counts as no token.
                val hasToken = tokenRepo.getToken() != null &&
                    !tokenRepo.getToken()?.accessToken.isNullOrEmpty() &&
                    !tokenRepo.getToken()?.accessToken.isNullOrBlank()
                // With a token the screen goes through loginNavigator, otherwise through
                // homeNavigator, and it finishes in both cases so returning does not land here.
                if (hasToken) {
                    loginNavigator.navigate(this)
                } else {
                    homeNavigator.navigate(this)
                }
                finish()
            } else {
                if (message.isNotEmpty()) showMessage(message)
                else {
                    showMessage(resources.getString(R.string.description_ua_0))
                }
            }
        })
    }

    override fun setupContent() {
        (viewBinding as ActivityMaintenanceBinding).tvMessengerContentWarning.setClickablePart(
            color = ContextCompat.getColor(this, R.color.colorPrimary),
            clickablePart = getString(R.string.text_here)
        ) {
            // The clickable part opens WebViewActivity with the maintenance page's title and
            // address under the extra-title and extra-url keys.
            val bundle = Bundle()
            bundle.putString("extra-title", getString(R.string.text_url_maintenance_screen))
            bundle.putString("extra-url", getString(R.string.text_url_maintenance_screen_url))
            startActivityWithArgs(WebViewActivity::class, bundle)
        }
        val ivReload = (viewBinding as ActivityMaintenanceBinding).ivReload
        // A tap without a network shows the no-connection alert instead of a maintenance check.
        val reloadCallback = object : ClickThrottle.NetworkUnavailableListener {
            override fun onNetworkUnavailable() {
                refresh()
            }
        }
        // At most one status request starts per second of tapping. Each request is added to the
        // view model's disposable, not this screen's, so onDestroy does not cancel a request
        // already running.
        Observable.create(ClickSubscriber(ivReload, reloadCallback, 0))
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The status call runs on the view model's IO scheduler and reports on its main
                // scheduler to SuccessHandler or ErrorHandler, both built on the view model.
                viewModel.maintainRepository.getMaintenanceStatus()
                    .subscribeOnScheduler(viewModel.ioScheduler)
                    .observeOnScheduler(viewModel.mainScheduler)
                    .subscribeBy(onError = ErrorHandler(viewModel), onSuccess = SuccessHandler(viewModel))
                    .addTo(viewModel.compositeDisposable)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Because super is not called, a back press leaves this screen open.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Clearing before super disposes the reload click stream. Unlike dispose, clear leaves the
        // container usable afterwards.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Replaces the warning text and hides the optional warning line, which nothing in this class
     * shows again.
     */
    private fun showMessage(message: String) {
        (viewBinding as ActivityMaintenanceBinding).tvContentWarningMaintenance.text = message
        (viewBinding as ActivityMaintenanceBinding).tvOptionWarning.setViewVisible(false)
    }
}
