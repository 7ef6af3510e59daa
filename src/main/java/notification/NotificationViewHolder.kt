/*
 * Holds one notification row's binding and handles its clicks. A click turns the row white and
 * passes the view and the current adapter position onward.
 */
package notification

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationItemBinding
import jp.velmero.R

class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {
    /**
     * It must be assigned before the first click, or reading it throws.
     */
    lateinit var itemClickListener: NotificationAdapter.OnItemClickListener

    override fun onClick(v: View?) {
        v?.let {
            binding.llContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.White,
                ),
            )
            itemClickListener.onItemClick(it, adapterPosition)
        }
    }
}
