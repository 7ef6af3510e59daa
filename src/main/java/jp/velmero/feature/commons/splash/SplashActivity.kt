/*
 * Routes the user from the launch screen using LiveData exposed by GiftcodeViewModel, with all
 * observers registered in setupListeners. Login state sends the user to the main task or to
 * onboarding. Session active, or session not expired, hands the launch intent to the view model
 * for deep-link handling. The gift-code state, read through EventObserver, either resets the
 * activity stack and opens the main screen with the gift-code screen above it, or shows a
 * maintenance dialog.
 */
package jp.velmero.feature.commons.splash

import android.content.Intent
import android.view.LayoutInflater
import app.event.EventObserver
import app.sms2.BaseActivity
import giftcode.GiftcodeState
import giftcode.GiftcodeViewModel
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity
import jp.velmero.feature.main.MainActivity
import analytics.AnalyticsTracker
import onboarding.Navigator
import stack.ActivityStackHolder
import splashbinding.ActivitySplashBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<ActivitySplashBinding, GiftcodeViewModel>() {

    override val viewModel: GiftcodeViewModel by viewModel()

    companion object {
        const val defaultFlag: Int = 0

    }

    private val onboardingRouter: Navigator by inject()

    private val mainRouter: ActivityStackHolder by inject()

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun createBinding(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)

    override fun initViews() {
    }

    override fun setupListeners() {
        viewModel.loginState.observe(this) { isLoggedIn ->
            if (isLoggedIn) {
                mainRouter.navigateToMainTask(this)
            } else {
                onboardingRouter.launchFromActivity(this)
            }
        }

        // This observer and the next one can both call handleDeepLink with the same launch intent,
        // one on an active session and one on a session that has not expired.
        viewModel.sessionActive.observe(this) { isActive ->
            if(isActive) {
                viewModel.handleDeepLink(intent)
            }
        }

        viewModel.sessionExpired.observe(this) { isExpired ->
            if (!isExpired) {
                viewModel.handleDeepLink(intent)
            }
        }

        viewModel.giftcodeState.observe(this, EventObserver { state ->
            when {
                state == GiftcodeState.Hidden -> {
                    // Resets the stack holder before the new task replaces every activity it may
                    // be tracking.
                    mainRouter.onReset()
                    val mainIntent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the pair removes the
                    // existing task and makes MainActivity its root.
                    mainIntent.flags = (mainIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .or(Intent.FLAG_ACTIVITY_NEW_TASK)
                    analyticsTracker.trackLaunch()
                    val giftcodeIntent = Intent(this, ChargeGiftCodeActivity::class.java)
                    // The last intent in the array ends up on top, so ChargeGiftCodeActivity is
                    // shown and back returns to MainActivity.
                    startActivities(arrayOf(mainIntent, giftcodeIntent))
                    finish()
                }

                state is GiftcodeState.ShowMaintenance -> {
                    // A null message falls back to the state's default string resource.
                    val message = state.message ?: getString(state.defaultRes)
                    showOkDialog(message)
                }
            }
        })
    }

    override fun setupContent() {
    }
}
