package jp.velmero.feature.main

import android.os.Bundle
import android.view.LayoutInflater
import app.account.SettingFragment
import app.config.AppSettings
import app.card.top.CardFragment
import app.databinding2.MainTabsBinding
import app.history.HistoryFragment
import app.home.HomeViewModel
import app.home.LoadNotificationsCallable
import app.home.TabPageChangeListener
import app.home.TabPagerAdapter
import app.issuance.NotificationFragment
import app.issuance.NotificationViewModel
import app.issuance.UnreadCountLoader
import app.models.LoginResult
import app.sms2.BaseActivity
import app.socket.ResultListener
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen a logged-in user lands on, opened by the splash, login and home navigators. It holds
 * four tabs in a pager under a bottom navigation bar: card (0), history (1), notifications (2) and
 * settings (3). The tabs read the selected position from "selected_tab" broadcasts that
 * TabPageChangeListener sends. The notices tab carries a badge with the member's unread notices (HomeViewModel's
 * badgeCount); the socket's "notification.sent" (ResultListener, registered by BaseActivity) reloads it.
 */
class MainActivity : BaseActivity<MainTabsBinding, HomeViewModel>(), ResultListener {

    override val viewModel: HomeViewModel by viewModel()

    /** The notices tab's view model (the tab fragments share it through this activity); it loads the unread count. */
    private val notices: NotificationViewModel by viewModel()

    private lateinit var tabPagerAdapter: TabPagerAdapter

    override fun createBinding(inflater: LayoutInflater): MainTabsBinding =
        MainTabsBinding.inflate(inflater)

    override fun initViews() {
        tabPagerAdapter = TabPagerAdapter(supportFragmentManager)
        addTabs(tabPagerAdapter)
        viewBinding.viewPagerFragment.apply {
            adapter = tabPagerAdapter
            // All tabs stay alive, so switching back keeps their state and their receivers.
            offscreenPageLimit = TAB_COUNT - 1
        }
    }

    /**
     * The tab fragments in page order; the bottom navigation items follow the same order.
     */
    private fun addTabs(adapter: TabPagerAdapter) {
        adapter.mFragmentList.add(CardFragment())
        adapter.mFragmentList.add(HistoryFragment())
        adapter.mFragmentList.add(NotificationFragment())
        adapter.mFragmentList.add(SettingFragment())
    }

    override fun setupListeners() {
        viewBinding.viewPagerFragment.addOnPageChangeListener(TabPageChangeListener(this))
        viewBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            val position = tabPosition(item.itemId)
            // A tab whose page is not there does not select.
            if (position < tabPagerAdapter.count) {
                viewBinding.viewPagerFragment.setCurrentItem(position, false)
                true
            } else {
                false
            }
        }
    }

    override fun setupContent() {
        // A member who reaches the main screen has completed registration: from now on the socket's
        // logout events apply (BaseActivity.onBalance and onToken check this flag).
        AppSettings.isRegistered = true
        val position = viewModel.selectedTab
        if (position < tabPagerAdapter.count) {
            viewBinding.viewPagerFragment.setCurrentItem(position, false)
            viewBinding.bottomNavigationView.menu.getItem(position).isChecked = true
        }
        // Every unread count the app loads (here, on notification.sent, and by the notices tab) reaches the badge.
        viewModel.badgeCount.observe(this) { count -> showNoticeBadge(count) }
        viewModel.launchJob(LoadNotificationsCallable(viewModel)::invoke)
        loadUnreadCount()
    }

    /** A notice was sent to the member: the unread count is loaded again. */
    override fun onResult(loginResult: LoginResult) {
        loadUnreadCount()
    }

    private fun loadUnreadCount() {
        notices.launchJob(UnreadCountLoader(notices))
    }

    /** The notices tab's badge shows the unread count; with none, the badge is hidden. */
    private fun showNoticeBadge(count: Int) {
        viewBinding.bottomNavigationView.getOrCreateBadge(R.id.tab_notification).apply {
            number = count
            isVisible = count > 0
        }
    }

    /**
     * Ends the session and leaves for the intro screen, clearing the task. When forced is false
     * (the user logged out from the settings tab) the intro shows the logout-success text;
     * when true, it tells that the account was logged in elsewhere.
     */
    fun logout(forced: Boolean) {
        val bundle = Bundle()
        if (forced) {
            bundle.putString(
                "KEY_MESSAGE",
                resources.getString(R.string.text_content_logout_success_same_account)
            )
        }
        logoutAndNavigate(bundle)
    }

    private fun tabPosition(itemId: Int): Int = when (itemId) {
        R.id.tab_history -> 1
        R.id.tab_notification -> 2
        R.id.tab_setting -> 3
        else -> 0
    }

    companion object {
        const val TAB_COUNT = 4
    }
}
