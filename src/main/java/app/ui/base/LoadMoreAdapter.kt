/*
 * Adds an optional load-more row to BaseListAdapter. While loadMoreEnabled is true, the last
 * position gets view type 65535, which this class creates and binds itself. Every other type goes
 * to the abstract getDataViewType, createDataViewHolder and bindDataViewHolder. The final
 * overrides keep subclasses from skipping this split. Unless a subclass overrides getItemCount,
 * itemCount equals dataList.size, so the load-more type takes the last data item's position.
 */
package app.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoaderBinding
import app.extensions.setViewInvisible
import com.tuyenmonkey.mkloader.MKLoader
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

abstract class LoadMoreAdapter<T>(context: Context) : BaseListAdapter<T, RecyclerView.ViewHolder>(context) {
    /**
     * When false, every position gets its type from getDataViewType.
     */
    var loadMoreEnabled = false

    /*
     *  Disable implementation from sub-class. Use new method @getDataViewType
     */
    final override fun getItemViewType(position: Int) =
        if (loadMoreEnabled && position == itemCount - 1) {
            // view type reserved for the load-more row
            65535
        } else {
            // With loading enabled and 10 items, positions 0 to 8 reach here and position 9 gets
            // 65535.
            getDataViewType(position)
        }

    abstract fun getDataViewType(position: Int): Int

    /*
     *  Disable implementation from sub-class. Use new method @bindDataViewHolder
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of the data list are skipped without binding.
        if (position >= dataList.size) return

        when (holder.itemViewType) {
            65535 -> {
                // The cast holds because onCreateViewHolder builds a LoadMoreViewHolder for this
                // type.
                val loadMoreViewHolder = holder as LoadMoreViewHolder
                // Passes the current loadMoreEnabled value to setViewInvisible on the loader.
                loadMoreViewHolder.binding.loader.setViewInvisible(loadMoreEnabled)
            }
            else -> {
                bindDataViewHolder(holder, position)
            }
        }
    }

    abstract fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /*
    *  Disable implementation from sub-class. Use new method @createDataViewHolder
    */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            65535 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false)
                // Looks up the loader by R.id.loading; if it is absent, throws
                // NullPointerException naming the missing resource.
                val loader = i1_2.l(view, R.id.loading) as MKLoader?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.loading)
                    )
                // The layout's root must be a FrameLayout, otherwise the cast throws.
                LoadMoreViewHolder(LoaderBinding(view as FrameLayout, loader))
            }
            else -> createDataViewHolder(parent)
        }

    /**
     * Receives no view type, so a subclass gets the same call for every data type.
     */
    abstract fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Holds the load-more row's binding so onBindViewHolder can reach its loader.
     */
    class LoadMoreViewHolder(val binding: LoaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
