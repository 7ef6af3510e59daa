package notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationChildBinding
import app.extensions.setViewInvisible
import app.extensions.startActivityForResultFromFragment
import app.issuance.NotificationPageLoader
import app.issuance.NotificationViewModel
import app.issuance.UnreadCountLoader
import app.sms2.BaseSmsFragment
import app.ui.base.ItemStateCallback
import jp.velmero.R
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.widget.superRecyclerView.SuperRecyclerView
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NotificationChildFragment : BaseSmsFragment<NotificationChildBinding, NotificationViewModel>(), SuperRecyclerView.LoadDataListener {
    override val viewModel: NotificationViewModel by activityViewModel()

    private lateinit var adapter: NotificationAdapter

    override fun createBinding(inflater: LayoutInflater): NotificationChildBinding {
        return NotificationChildBinding.inflate(inflater)
    }

    override fun setupViews() {
        context?.let {
            adapter = NotificationAdapter(it)
            adapter.listener = onItemClickListener
            val context = binding.rvNotifications.context?.applicationContext
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            binding.rvNotifications.run {
                layoutManager = mLayoutManager
                setEnableLoadMore(true)
                setEnableSwipe(true)
                setHasFixedSize(true)
                setLoadDataListener(this@NotificationChildFragment)
                adapter = this@NotificationChildFragment.adapter
            }
        }
        updateEmptyText()
    }

    override fun observeData() {
        viewModel.notificationList.observe(this, Observer { portNotifications ->
            binding.rvNotifications.stop()
            val page = viewModel.pageNav.value
            if (page == 1) {
                binding.rvNotifications.reset()
                adapter.dataList.clear()
            }

            val newDataList = portNotifications.toMutableList()
            adapter.dataList.addAll(newDataList)
            adapter.notifyDataSetChanged()

            viewModel.successFlag.value = false
        })
        viewModel.loadingFlag.observe(this, Observer { isLoading ->
            updateEmptyText()
        })
        viewModel.unreadCount.observe(this, Observer { count ->
            val layoutParamss = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )

            if (count == 0) {
                layoutParamss.setMargins(0, 0, 0, 250)
            } else {
                layoutParamss.setMargins(0, 0, 0, 0)
            }
            binding.linearLayoutEmpty.layoutParams = layoutParamss
        })
        viewModel.apiErrors.observe(this, Observer { errors ->
            viewModel.successFlag.value = false
            showApiError(errors)
        })
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val isEmpty = adapter.itemCount == 0
            binding.linearLayoutEmpty.setViewInvisible(isEmpty)
        }
    }

    override fun loadData() {
    }

    private val onItemClickListener = object : ItemStateCallback<NotificationModel> {
        override fun onItemState(
            position: Int,
            item: NotificationModel,
        ) {
            val data = Bundle()
            data.putBoolean("extra-type-push-notification", false)
            data.putParcelable(EXTRA_NOTIFICATION_DETAIL, item)
            this@NotificationChildFragment.startActivityForResultFromFragment(
                NotificationDetailActivity::class,
                data,
                REQUEST_CODE_DETAIL,
            )
        }
    }

    override fun onRefresh() {
        loadPage(1)
    }

    // The detail was started for a result from here; its result goes on to the tab, which reloads on 3000.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        parentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun loadPage(page: Int) {
        loadNotifications(page)
    }

    private fun updateEmptyText() {
        loadNotifications()
        loadUnreadCount()

        binding.tvTitleEmpty.text = this.getString(R.string.text_there_is_currently_no_notification_port)
        binding.tvContentEmpty.text =
            this.getString(R.string.text_when_notifications_are_delivered_they_will_be_displayed_here_port)
    }

    override fun onPause() {
        super.onPause()
        adapter.unregisterAdapterDataObserver(dataObserver)
        adapter.listener = null
    }

    override fun onResume() {
        super.onResume()
        adapter.registerAdapterDataObserver(dataObserver)
        adapter.listener = onItemClickListener
    }

    private fun loadUnreadCount() {
        viewModel.launchJob(UnreadCountLoader(viewModel))
    }

    private fun loadNotifications(page: Int = 1) {
        viewModel.launchJob(NotificationPageLoader(viewModel, page))
    }

    companion object {
        private const val REQUEST_CODE_DETAIL = 201

        const val EXTRA_NOTIFICATION_DETAIL = "extra-notification"
    }
}
