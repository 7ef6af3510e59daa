/*
 * Binds notification models into the rows of a load-more list, coloring each row by its read field
 * and showing its reformatted start date and title. A click on a row's root goes to the holder's
 * onClick, then through the OnItemClickListener set at bind time, which looks up the item and
 * hands it to the adapter's listener. A second click path is registered when the holder is
 * created, through an ItemClickForwarder that reaches the same listener.
 */
package notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationItemBinding
import app.extensions.setClickEvent
import app.ui.base.LoadMoreAdapter
import app.util.CardEncryptor
import jp.velmero.R
import jp.velmero.core.data.models.NotificationModel

class NotificationAdapter(context: Context) : LoadMoreAdapter<NotificationModel>(context) {

    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding).also {
            it.setClickEvent(
                event = ItemClickForwarder(this@NotificationAdapter),
            )
        }
    }


    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NotificationViewHolder) {
            val model = getItem(position)
            val context = this.itemView.context

            model?.let {
                val readNotification = it.readNotification
                // Only a readNotification that converts to exactly 2 shades the row gray; null or
                // any other value, such as 0 or 1, leaves it white.
                val isLocked = readNotification != null && readNotification.toInt() == 2
                if (isLocked) {
                    this.binding.llContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.K_F3F5F4_gray,
                        ),
                    )
                } else {
                    this.binding.llContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.White,
                        ),
                    )
                }
                // The start time is rewritten from the dash-and-seconds pattern to the
                // slash-and-minutes pattern; a null startedAt is passed on as empty text.
                this.binding.tvDate.setText(
                    CardEncryptor.formatDate(
                        it.startedAt.orEmpty(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm",
                    ),
                )
                this.binding.tvTitle.setText(it.title)
                this.binding.root.setOnClickListener(this)
            }

            // This is reassigned on every bind, so the holder's lateinit field is set before any
            // click. The position it uses is the one the holder reports at click time, not the
            // bound one.
            this.itemClickListener = object : OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    getItem(position)?.let {
                        listener?.onItemState(position, it)
                    }
                }
            }
        }
    }

    /**
     * Every data row reports the same view type, 0, so all rows share one holder layout.
     */
    override fun getDataViewType(position: Int) = 0

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
