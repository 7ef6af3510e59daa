/*
 * Holds the inflated notification row binding so the adapter can set its text views.
 */
package app.notification.push

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotificationItemBinding

class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)
