/*
 * Base RecyclerView adapter whose items sit in a mutable list that subclasses fill. The item count
 * follows the list size, and getItem returns null rather than throwing for positions outside it.
 */
package app.ui.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, V : RecyclerView.ViewHolder>(val context: Context) :
    RecyclerView.Adapter<V>() {
    val dataList: MutableList<T> = mutableListOf()

    init {
        // the inflater is looked up once but not kept
        LayoutInflater.from(context)
    }

    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var listener: ItemStateCallback<T>? = null

    override fun getItemCount() = dataList.size

    fun getItem(position: Int): T? {
        // With 3 items, positions 0 to 2 return an item, while 3 or -1 return null.
        if (position in 0 until dataList.size) {
            return dataList[position]
        }
        return null
    }

}
