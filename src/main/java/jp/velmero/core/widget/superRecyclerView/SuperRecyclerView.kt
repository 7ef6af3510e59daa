package jp.velmero.core.widget.superRecyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list with pull-to-refresh and paging: a RecyclerView inside a SwipeRefreshLayout. A pull asks
 * the listener for a refresh; scrolling near the end asks it for the next page. The screen calls
 * stop() once the data has arrived and reset() when page 1 has been reloaded.
 */
class SuperRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface LoadDataListener {
        fun onRefresh()

        fun loadPage(page: Int)
    }

    val recyclerView = RecyclerView(context)
    private val swipeLayout = SwipeRefreshLayout(context)

    private var listener: LoadDataListener? = null
    private var loadMoreEnabled = false
    private var loading = false
    private var page = 1

    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager
        set(value) {
            recyclerView.layoutManager = value
        }

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter = value
        }

    init {
        swipeLayout.addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(swipeLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        swipeLayout.isEnabled = false
        swipeLayout.setOnRefreshListener { onRefreshRequested(this) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls ask for more, and only one page is requested at a time.
                if (!loadMoreEnabled || loading || dy <= 0) return
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                val itemCount = manager.itemCount
                if (itemCount > 0 && manager.findLastVisibleItemPosition() >= itemCount - 1) {
                    loading = true
                    page++
                    listener?.loadPage(page)
                }
            }
        })
    }

    fun setEnableLoadMore(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setEnableSwipe(enabled: Boolean) {
        swipeLayout.isEnabled = enabled
    }

    fun setHasFixedSize(hasFixedSize: Boolean) {
        recyclerView.setHasFixedSize(hasFixedSize)
    }

    fun setLoadDataListener(listener: LoadDataListener) {
        this.listener = listener
    }

    /**
     * Ends the refresh spinner and the page request in progress, so the next page can be asked for.
     */
    fun stop() {
        loading = false
        swipeLayout.isRefreshing = false
    }

    /**
     * Paging starts again from page 1.
     */
    fun reset() {
        page = 1
    }

    companion object {
        /**
         * A pull to refresh: paging starts again from page 1 and the listener reloads.
         */
        @JvmStatic
        fun onRefreshRequested(view: SuperRecyclerView) {
            view.page = 1
            view.loading = true
            view.listener?.onRefresh()
        }
    }
}
