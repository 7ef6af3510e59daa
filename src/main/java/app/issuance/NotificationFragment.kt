/*
 * Runs a notification screen with a tab pager and an auto-advancing banner carousel, driven by
 * state in a shared NotificationViewModel. setupViews wires pull-to-refresh; when opened from a
 * push it also builds the tabs, loads the campaign and jumps to the second tab. observeData binds
 * view model LiveData to views, navigation and error display. Carousel timing depends on an
 * isPaused flag in the view model: the elapsedSeconds ticks, page callbacks, banner clicks and
 * lifecycle methods all toggle it. onResume registers the app bar listener, tab broadcast receiver
 * and page callback, and onPause removes each one again.
 */
package app.issuance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.campaign.birthday.ValueObserver
import app.dorvotor.ObserverRouter
import app.card.issuance.LiveDataObserverAdapter
import app.databinding2.FragmentNotificationBinding
import app.dispatch.ListenerAdapter
import app.extensions.hideView
import app.extensions.setViewInvisible
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import banner.ui.BannerAdapter
import banner.ui.BannerClickListener
import banner.ui.BannerPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.velmero.core.data.models.BannerModel
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import navigation.CardActivationNavigator
import navigation.CardApplicationNavigator
import navigation.CardDesignNavigator

class NotificationFragment : BaseSmsFragment<FragmentNotificationBinding,
    NotificationViewModel>() , BannerClickListener , AppBarLayout.OnOffsetChangedListener{
    /**
     * Obtained from the host activity's scope, so the fragment shares this instance and its
     * isPaused flag with the activity.
     */
    override val viewModel: NotificationViewModel by activityViewModel()
    private val cardDesignNavigator: CardDesignNavigator by inject()
    val cardNavigator: CardActivationNavigator by inject()
    val cardApplicationNavigator: CardApplicationNavigator by inject()
    private lateinit var mTabAdapter: BannerPagerAdapter
    /**
     * Index of the shown banner. The elapsedSeconds observer advances it and onPageSelected syncs
     * it to user swipes.
     */
    private var currentPage = DEFAULT_POSITION

    companion object {
        private const val DEFAULT_POSITION = 0
    }


    /**
     * Created once per fragment instance with this fragment as its click listener, and reused by
     * every setupTabs call.
     */
    private val adapter: BannerAdapter by lazy { BannerAdapter(this) }


    override fun createBinding(inflater: LayoutInflater): FragmentNotificationBinding =
        FragmentNotificationBinding.inflate(inflater)


    override fun setupViews() {
        binding.refreshLayout.setOnRefreshListener(ListenerAdapter(this, 8))
        // Checks for null first because requireArguments throws when the fragment has no
        // arguments.
        val openNotiFromPush =
            arguments != null && requireArguments().getBoolean("extra-has-notification", false)
        if (openNotiFromPush) {
            // The flag is removed so a later setupViews on the same arguments does not repeat the
            // tab setup and tab jump.
            arguments?.remove("extra-has-notification")
            setupTabs()
            viewModel.launchJob(CampaignLoader(viewModel))
            // Jumps to the second tab without animation.
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    override fun observeData() {

        viewModel.run {
            successFlag.observe(viewLifecycleOwner, NotifyObserver<Boolean> { isSuccess ->
                binding.refreshLayout.isRefreshing = isSuccess
            })
            campaign.observe(viewLifecycleOwner, NotifyObserver<CampaignModel> {
                if (it.banners.isNullOrEmpty()) {
                    binding.rlCampaing.hideView()
                } else {
                    binding.rlCampaing.setViewInvisible(true)
                }
                val banners = it.banners?.toMutableList()
                // The adapter's list is created once and cleared afterwards, so each campaign
                // emission replaces the banners instead of appending to them.
                if (adapter.banners == null) {
                    adapter.banners = ArrayList()
                } else {
                    adapter.banners?.clear()
                }
                if (banners != null) {
                    adapter.banners?.addAll(banners.toMutableList())
                    adapter.notifyDataSetChanged()
                }
                // Re-attaches the indicator so its dots follow the new page count.
                binding.circleIndicator.setViewPager(binding.viewpagerBanner)
            })
            elapsedSeconds.observe(viewLifecycleOwner, NotifyObserver<Long> { seconds ->
                if (seconds > 0L) {
                    isPaused = true
                    val firstRun = if (binding.viewpagerBanner == null) true else false
                    val isCountZero =
                        if (binding.viewpagerBanner?.adapter == null) true else if ((binding.viewpagerBanner?.adapter?.itemCount ?: 0) < 2) true else false
                    // Auto-scroll only when the banner pager exists and has at least two pages
                    if (!(firstRun || (!firstRun && isCountZero))) {
                        // currentPage is incremented before the modulo, so it wraps around, e.g.
                        // with 3 items, page 2 becomes 3 % 3 = 0.
                        currentPage = ++currentPage % binding.viewpagerBanner?.adapter?.itemCount!!
                        binding.viewpagerBanner?.setCurrentItem(currentPage, false)
                    }
                }
            })
            // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so this
            // observer follows the fragment's lifecycle rather than its view's.
            inCampaignInfo.observe(this@NotificationFragment, ValueObserver(this@NotificationFragment, 2))
            pendingIssuance.observe(
                this@NotificationFragment,
                IssuanceStatusObserver(this@NotificationFragment)
            )

            cardDesign.observe(viewLifecycleOwner,
                LiveDataObserverAdapter(1) { cardDesign ->
                    activity?.let {
                        // The card design goes in under the design code key, and campaign info is
                        // added only when the view model already holds it.
                        val bundle = Bundle().apply {
                            putParcelable("extra_information_design_code", cardDesign as CardDesignInformationModel)
                            if (viewModel.inCampaignInfo.value != null)
                                putParcelable("extra_in_campaign_infos", viewModel.inCampaignInfo.value)
                        }
                        // Navigates only while an activity is attached.
                        cardDesignNavigator.navigate(it, bundle)
                    }
                })
            apiErrors.observe(
                viewLifecycleOwner,
                ObserverRouter({ errorMessage: Throwable ->
                    showApiError(errorMessage)
                }, 4)
            )
        }

    }

    private fun setupTabs() {
        // Called again on push open, on the broadcast and on activity result, and each call builds
        // a fresh tab adapter.
        mTabAdapter = BannerPagerAdapter(context, childFragmentManager)
        binding.viewPager.adapter = mTabAdapter
        binding.viewPagerTab.setupWithViewPager(binding.viewPager)
        binding.viewpagerBanner.adapter = adapter
        binding.viewpagerBanner.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.circleIndicator.setViewPager(binding.viewpagerBanner)
    }

    /**
     * A null model or null actionUrl does nothing. Branches are checked in order and the first
     * match wins, so a URL that contains "ua2-4-1" goes to the card flow even if it is also a web
     * URL.
     */
    override fun onBannerClick(model: BannerModel?) {
        val bundle = Bundle()
        model?.let { bannerModel ->
            val url = bannerModel.actionUrl
            if (url == null) return@let
            when {
                url.contains("ua2-4-1") -> {
                    activity?.let {
                        // -1 means no issuance data and forces card creation. A missing card id
                        // becomes 0. Statuses not listed, empty or not numeric, do nothing.
                        val unoStatusText = viewModel.issuanceRepository.getPendingIssuanceCached()?.unoStatus
                        val unoStatus = if (unoStatusText == null) -1 else unoStatusText.toIntOrNull() ?: return@let
                        val issuanceId =
                            viewModel.issuanceRepository.getPendingIssuanceCached()?.issueCard?.id
                                ?: 0

                        when (unoStatus) {
                            -1 -> {
                                val intent =
                                    Intent(activity, CreateCardActivity::class.java)
                                intent.action = "ACTION_FORCE_CREATE_CARD"
                                startActivity(intent)
                            }

                            // Statuses 2, 3 and 4 open the activation navigator with the status in
                            // a new bundle.
                            2, 3, 4 ->
                                cardNavigator.open(
                                    it, Bundle().apply {
                                        putInt(
                                            "extra-uno-card-status",
                                            unoStatus
                                        )
                                    })
                            // Statuses 7 and 8 fill the bundle created at the top of this method
                            // with the status and the issuance id, which is 0 when no card id is
                            // cached.
                            7, 8 -> {
                                cardApplicationNavigator.navigate(
                                    it,
                                    bundle.apply {
                                        putInt("extra-uno-card-status", unoStatus)
                                        putInt("extra-issuance-id", issuanceId)
                                    })
                            }
                        }
                    }
                }

                url.contains("torvatix/cp01") -> {
                    // After starting the campaign load, a paused carousel gets its flag cleared
                    // and resetElapsedTimer called.
                    viewModel.launchJob(InCampaignLoader(viewModel))
                    if (viewModel.isPaused) {
                        viewModel.isPaused = false
                        viewModel.resetElapsedTimer()
                    }
                }

                // Any other URL that matches Android's web URL pattern opens through ACTION_VIEW.
                // Non-matching URLs are ignored.
                Patterns.WEB_URL.matcher(url).matches() -> {
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                        startActivity(this)
                    }
                    if (viewModel.isPaused) {
                        viewModel.isPaused = false
                        viewModel.resetElapsedTimer()
                    }

                }
            }
        }
    }

    override fun loadData() {
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Writes the app bar's vertical offset into unreadCount.
        viewModel.unreadCount.value = verticalOffset
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(position: Int) {
            // The argument is a scroll state, and 0 equals ViewPager2.SCROLL_STATE_IDLE. When
            // scrolling settles and the carousel is not paused, this sets isPaused and calls
            // onActivityStarted.
            if (position == 0) {
                if (!viewModel.isPaused) {
                    viewModel.isPaused = true
                    viewModel.onActivityStarted()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            if (viewModel.isPaused) {
                // Auto-scroll sets currentPage before calling setCurrentItem, so its own selection
                // arrives with position equal to currentPage and is ignored. Only a swipe to a
                // different page clears the flag and resets the timer.
                if (currentPage != position) {
                    viewModel.isPaused = false
                    viewModel.resetElapsedTimer()
                    currentPage = position
                }
            }
        }


    }

    private val tabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {

            // The intent filter already limits the action, and this check repeats it. Only the
            // extra value 2 rebuilds the tabs, and a missing extra reads as 0 and is ignored.
            if ("selected_tab" != intent.action) return
            when (intent.getIntExtra("extra-position-selected", 0)) {
                2 -> {
                    if (isVisible && viewModel != null) {
                        setupTabs()
                        viewModel.launchJob(CampaignLoader(viewModel))
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 3000 rebuilds the tabs and reloads the campaign, and only while the
        // fragment is visible.
        if (resultCode == 3000) {
            if (isVisible && viewModel != null) {
                setupTabs()
                viewModel.launchJob(CampaignLoader(viewModel))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Each registration made in onResume is undone here, so resume and pause cycles never
        // stack listeners, receivers or page callbacks.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(tabReceiver)
        }
        // Leaving the screen clears isPaused and calls resetElapsedTimer, so the carousel does not
        // come back in a paused state.
        if (viewModel.isPaused) {
            viewModel.isPaused = false
            viewModel.resetElapsedTimer()
        }
        binding.viewpagerBanner.unregisterOnPageChangeCallback(
            pageChangeListener
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the indicator after returning to the screen.
        binding.circleIndicator.setViewPager(binding.viewpagerBanner)
        val appBarLayout = binding.appBarLayout
        // AppBarLayout skips a listener it already holds, so this fragment is not added twice.
        appBarLayout.addOnOffsetChangedListener(this)
        context?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(tabReceiver, IntentFilter("selected_tab"))
        }
        // Calls onActivityStarted unless the carousel is paused, the same call the idle-scroll
        // callback makes.
        if (!viewModel.isPaused) {
            viewModel.onActivityStarted()
        }
        // The page callback is registered last, after the other listeners, and onPause removes it.
        binding.viewpagerBanner.registerOnPageChangeCallback(pageChangeListener)
    }
}
