/*
 * Shows the account settings screen: it wires each settings row to an action object or screen, and
 * reacts to events from an AccountViewModel shared with the host activity. Navigation, logout, API
 * errors and toolbar changes arrive as observed view-model events. Clicks are throttled before
 * their actions run. While resumed, the fragment listens for a local "selected_tab" broadcast and
 * reloads the user when the settings tab is picked. It also copies an updated UserModel from
 * activity results back into the shared currentUser.
 */
package app.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View

import app.company.CompanyInfoService
import app.databinding2.SettingBinding
import app.extensions.enableView
import app.extensions.setClickablePart
import app.extensions.startActivityFromFragment
import app.format.NotifyObserver
import app.format.throttleClicks
import app.fragment.FragmentCallback
import app.models.card.SettingsDestination
import app.prefs.EncryptedPreferences
import app.sms2.BaseSmsFragment
import app.state.LoadState
import callbacks.ParcelableCallback
import callbacks.UserCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import jp.velmero.core.data.models.UserModel
import jp.velmero.feature.main.MainActivity
import jp.velmero.library.webview.WebViewActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountActivityArgs

class SettingFragment :  BaseSmsFragment<SettingBinding, AccountViewModel>() {

    /**
     * Scoped to the host activity, so currentUser and the event streams are the same instance that
     * other fragments of that activity get through activityViewModel.
     */
    override val viewModel by activityViewModel<AccountViewModel>()

    val accountService by inject<EncryptedPreferences>()
    private val notificationNav by inject<UserCallback>()
    val passcodeNav by inject<ParcelableCallback>()
    private val accountNav by inject<FragmentCallback>()
    val companyInfoService by inject<CompanyInfoService>()
    /**
     * Public read-only alias of the base class's binding, so code outside the fragment can reach
     * the views.
     */
    val viewBinding: SettingBinding get() = binding

    override fun createBinding(inflater: LayoutInflater): SettingBinding =
        SettingBinding.inflate(inflater)

    override fun setupViews() {
        binding.tvWithdraw.apply {
            // Passes the gray color, the withdraw label text and a WithdrawButtonAction bound to
            // this fragment to setClickablePart.
            setClickablePart(
                ContextCompat.getColor(requireContext(), R.color.K_787F82_gray),
                this@SettingFragment.resources.getString(R.string.text_app_setting_withdraw),
                WithdrawButtonAction(
                    fragment = this@SettingFragment
                )
            )
        }

        // The version text is put into the string template with String.format; if the template had
        // no format specifier, the extra argument would simply be ignored.
        binding.tvVersionApp.setText(
            String.format(
                getString(
                    R.string.text_setting_app_version_about
                ), "1.3.11"
            )
        )
    }

    override fun observeData() {
        viewModel.apply {
            // The safe cast means logout(false) only runs when the host is a MainActivity; under
            // any other host the event is dropped.
            authResult.observe(this@SettingFragment, NotifyObserver {
                (requireActivity() as? MainActivity)?.logout(false)
            })

            goToEvent.observe(this@SettingFragment, NotifyObserver {
                // The event is a destination name string matched against the enum names, and a
                // name matching no branch does nothing. Each branch also needs a non-null
                // currentUser and an attached activity, or the navigation is silently skipped.
                when (it) {
                    SettingsDestination.GO_TO_ACCOUNT_SETTING.name -> {
                        viewModel.currentUser.value?.let {
                            activity?.let { it1 ->
                                accountNav.onFragmentReady(
                                    it1,
                                    SettingAccountActivityArgs(it, LoadState.DEFAULT).toBundle()
                                )
                            }
                        }
                    }

                    SettingsDestination.GO_TO_NOTIFICATION_SETTING.name -> {
                        viewModel.currentUser.value?.let {
                            activity?.let { it1 ->
                                notificationNav.onUserSelected(
                                    it1,
                                    it
                                )
                            }
                        }
                    }

                    SettingsDestination.GO_TO_PASSCODE_SETTING.name -> {
                        viewModel.currentUser.value?.let {
                            activity?.let { it1 ->
                                passcodeNav.onParcelableSelected(
                                    it1,
                                    it
                                )
                            }
                        }
                    }
                }
            })

            apiErrors.observe(this@SettingFragment, NotifyObserver {
                showApiError(it)
            })

            titleEvents.observe(this@SettingFragment, NotifyObserver {
                binding.toolbar.setTitleTooBar(it)
            })

            toolbarTypeEvents.observe(this@SettingFragment, NotifyObserver {
                binding.toolbar.setTypeToolBar(it)
            })
        }
    }

    override fun loadData() {
        launchJob {
            // Each row follows the same pattern: throttled clicks, then a fresh action object
            // built around this fragment is invoked with the click value. ON_ERROR_MISSING sends
            // stream errors to RxJava's global error handler instead of handling them here.
            binding.stLogout.throttleClicks()
                .subscribe(
                    {
                        ShowLogoutDialog(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stAccount.throttleClicks()
                .subscribe(
                    {
                        GoToAccountSettings(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stNotification.throttleClicks()
                .subscribe(
                    {
                        GoToNotificationSettings(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stPassCode.throttleClicks()
                .subscribe(
                    {
                        OpenPassCodeSetting(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stFaq.throttleClicks()
                .subscribe(
                    {
                        OpenFaq(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stContact.throttleClicks()
                .subscribe(
                    {
                        OpenContactForm(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stFundSettlementAct.throttleClicks()
                .subscribe(
                    {
                        OpenFundSettlementAct(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stOperatingCompany.throttleClicks()
                .subscribe(
                    {
                        OpenOperatingCompany(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            binding.stUsingCardNote.throttleClicks()
                .subscribe(
                    {
                        OpenUsingCardNote(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            //policy
            binding.stPolicy.throttleClicks()
                .subscribe(
                    {
                        OpenPrivacyPolicy(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )

            //term of use
            binding.stTermOfUse.throttleClicks()
                .subscribe(
                    {
                        OpenTermsOfUse(this@SettingFragment)(it)
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
                )
        }

        //licenses
        binding.stLicenses.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // Since lastClickTime starts at 0, the first click always passes. With later
                // clicks at 1000 ms and 1200 ms, the second is ignored because 200 is not above
                // 300. A click at 1400 ms gives 400 and opens the page.
                if (currentTime - lastClickTime > 300) {
                    // The extra keys are plain strings that WebViewActivity must read under
                    // exactly these names; the boolean asks for sub-links to open in the browser.
                    startActivityFromFragment(
                        WebViewActivity::class,
                        bundleOf(
                            Pair(
                                "extra-url",
                                getString(R.string.text_licenses_url)
                            ),
                            Pair(
                                "extra-title",
                                getString(R.string.text_setting_licenses)
                            ),
                            Pair(
                                "extra-open-sub-link-in-browser",
                                true
                            )
                        )
                    )
                    // The time is updated only when the page actually opens, so ignored clicks do
                    // not push the window forward.
                    lastClickTime = currentTime
                }
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 100 or 101 are used. A null intent or a missing
        // "EXTRA_ARGS" UserModel leaves currentUser unchanged.
        if (requestCode == 100 || requestCode == 101) {
            if (data == null) return
            data.getParcelableExtra<UserModel>("EXTRA_ARGS")?.let {
                // Writing value on the activity-scoped LiveData pushes the returned user to every
                // observer of currentUser, and it must happen on the main thread.
                viewModel.currentUser.value = it
            }
        }
    }

    companion object {
        /**
         * Used as the fallback when the broadcast lacks the position extra, so a missing extra
         * never equals 3 and triggers no reload.
         */
        const val DEFAULT_INDEX = 0
    }

    private val selectedTabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // 3 is the position of the settings tab
            if (intent.action == "selected_tab" &&
                intent.getIntExtra("extra-position-selected", DEFAULT_INDEX) == 3
            ) {
                // isVisible blocks the reload while the fragment is hidden. LoadUserFlow runs
                // through the view model's launchJob, so its lifetime follows the view model
                // rather than this fragment.
                if (isVisible) viewModel.launchJob(LoadUserFlow(viewModel))
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so tab broadcasts are
        // handled only between resume and pause. If context is null, both steps are skipped.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(selectedTabReceiver) }
    }

    override fun onResume() {
        // The withdraw text is re-enabled and the toolbar title reset on every resume, before
        // super.onResume runs.
        binding.tvWithdraw.enableView()
        binding.toolbar.setTitleTooBar(getString(R.string.text_tab_setting))
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                selectedTabReceiver,
                IntentFilter("selected_tab")
            )
        }
    }

}
