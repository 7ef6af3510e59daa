/*
 * RecyclerView adapter for notification rows, built on LoadMoreAdapter. It inflates one row layout
 * and attaches an ItemClickDispatcher to each new holder so taps reach the adapter listener. It
 * binds each item's start date and title.
 */
package app.notification.push

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setClickEvent
import app.ui.base.LoadMoreAdapter
import app.databinding2.NotificationItemBinding
import app.util.CardEncryptor.formatDate
import jp.velmero.core.data.models.NotificationModel

class NotificationAdapter(context: Context) : LoadMoreAdapter<NotificationModel>(context) {

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as NotificationViewHolder
        getItem(position)?.let { item ->
            itemHolder.binding.apply {
                // A missing start time is formatted from an empty string, and the date is reshaped
                // from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm.
                tvDate.text = formatDate(
                    item.startedAt.orEmpty(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"
                )
                tvTitle.text = item.title
            }
        }
    }

    /**
     * All data rows share one view type.
     */
    override fun getDataViewType(position: Int): Int = 0

    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemHolder = NotificationViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(context), parent, false))
        itemHolder.setClickEvent(ItemClickDispatcher(this))
        return itemHolder
    }
}
