/*
 * Shows the push notification list in a SuperRecyclerView with swipe refresh and load more. Pages
 * are requested from the shared NotificationViewModel through AltNotificationPageLoader jobs. The
 * altNotificationList observer clears the adapter when page 1 arrives and appends each page's
 * items on the adapter's handler. Taps go through the adapter listener to
 * NotificationDetailActivity. The listener and an empty-state observer are attached in onResume
 * and removed in onPause, so setupViews must have created the adapter first.
 */
package app.notification.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setViewInvisible
import app.extensions.startActivityForResultFromFragment
import app.format.NotifyObserver
import app.issuance.AltNotificationPageLoader
import app.issuance.NotificationViewModel
import app.sms2.BaseSmsFragment
import app.ui.base.ItemStateCallback
import app.databinding2.NotificationListBinding
import jp.velmero.R
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.widget.superRecyclerView.SuperRecyclerView
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationListFragment : BaseSmsFragment<NotificationListBinding, NotificationViewModel>(),
    SuperRecyclerView.LoadDataListener {

    /**
     * Shared with the activity through Koin, so other fragments in the same activity see the same
     * list and page state.
     */
    override val viewModel: NotificationViewModel by sharedViewModel()

    lateinit var mAdapter: NotificationAdapter


    override fun createBinding(inflater: LayoutInflater): NotificationListBinding {
        return NotificationListBinding.inflate(inflater)
    }

    override fun setupViews() {
        context?.let { fragmentContext ->
            mAdapter =
                NotificationAdapter(fragmentContext).also { adapter ->
                    adapter.listener = itemClickListener
                }

            binding.rvNotifications.apply {
                layoutManager = LinearLayoutManager(context?.applicationContext, LinearLayoutManager.VERTICAL, false)
                setEnableLoadMore(true)
                setEnableSwipe(true)
                setHasFixedSize(true)
                setLoadDataListener(this@NotificationListFragment)
                adapter = mAdapter
            }
        }
        // Page 1 is requested here even without a context, and again every time errorFlag changes.
        updateEmptyState()
    }

    override fun observeData() {
        viewModel.apply {
            altNotificationList.observe(this@NotificationListFragment, NotifyObserver { notifications ->
                binding.rvNotifications.stop()
                // Page 1 means a fresh load, so old rows are dropped before appending; later pages
                // append to what is already there.
                if (altPageNav.value == 1) {
                    binding.rvNotifications.reset()
                    mAdapter.dataList.clear()
                }
                val newItems = notifications.toMutableList()
                mAdapter.let { adapter ->
                    val pendingItems = newItems.toMutableList()
                    // The adapter's list is only changed on its handler.
                    adapter.handler.post {
                        adapter.dataList.addAll(pendingItems)
                        adapter.notifyDataSetChanged()
                    }
                }
                viewModel.successFlag.value = false
            })
            errorFlag.observe(this@NotificationListFragment, NotifyObserver {
                updateEmptyState()
            })
            unreadCount.observe(this@NotificationListFragment, NotifyObserver {

                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // With no unread notifications the empty layout gets a 250 px bottom margin;
                // otherwise it gets none.
                if (it == 0) {
                    params.setMargins(0, 0, 0, 250)
                } else {
                    params.setMargins(0, 0, 0, 0)
                }
                binding.linearLayoutEmpty.layoutParams = params
            })
            apiErrors.observe(this@NotificationListFragment, NotifyObserver {
                viewModel.successFlag.value = false
                showApiError(it)
            })
        }
    }

    /**
     * Pages are requested through loadPage and onRefresh, not here.
     */
    override fun loadData() {
        // No-op
    }

    fun updateEmptyState() {
        // Requests page 1 and sets the empty-state texts; the empty layout's visibility is set by
        // emptyObserver.
        viewModel.launchJob(AltNotificationPageLoader(viewModel, 1))
        binding.tvTitleEmpty.text = getString(R.string.text_there_is_currently_no_notification_push)
        binding.tvContentEmpty.text = getString(R.string.text_when_notifications_are_delivered_they_will_be_displayed_here_push)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused keeps taps from launching the detail screen.
        mAdapter.apply {
            unregisterAdapterDataObserver(emptyObserver)
            listener = null
        }
    }

    override fun onResume() {
        super.onResume()
        mAdapter.apply {
            registerAdapterDataObserver(emptyObserver)
            listener = itemClickListener
        }
    }

    /**
     * Pull to refresh reloads from page 1, which the list observer treats as a reset.
     */
    override fun onRefresh() {
        loadPage(1)
    }

    override fun loadPage(page: Int) {
        viewModel.launchJob(AltNotificationPageLoader(viewModel, page))
    }

    /**
     * Opens the detail screen for the tapped notification, flagged as a push notification, with
     * request code 3001.
     */
    val itemClickListener = object : ItemStateCallback<NotificationModel> {
        override fun onItemState(position: Int, item: NotificationModel) {
            val bundle = Bundle()
            bundle.putBoolean("extra-type-push-notification", true)
            bundle.putParcelable("extra-notification", item)
            startActivityForResultFromFragment(
                NotificationDetailActivity::class,
                bundle,
                3001
            )

        }
    }

    /**
     * Passes whether the adapter is empty to setViewInvisible on the empty layout; it runs on
     * notifyDataSetChanged, so each posted page update re-evaluates it.
     */
    val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            mAdapter.let {
                binding.linearLayoutEmpty.setViewInvisible(it.itemCount == 0)
            }
        }
    }

    companion object {

        const val EMPTY_FLAG = 0
    }

}
