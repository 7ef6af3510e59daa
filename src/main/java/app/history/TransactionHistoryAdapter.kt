/*
 * Renders the transaction history list. Each row shows a transaction's description, date, unsigned
 * amount with a sign-dependent format and color, icon and settle marker. A date header appears
 * above the first row of each run of equal dates. createDataViewHolder inflates the row layout,
 * checks its views and wraps an ItemHistoryContentBinding in a HistoryContentHolder.
 * bindDataViewHolder fills that holder from dataList. Row taps reach listener2, which here is
 * always the TransactionClickListener passed to the constructor.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHistoryContentBinding
import app.extensions.hideView
import app.extensions.setViewInvisible
import app.ui.base.LoadMoreAdapter
import app.ui.dialog.SwitchClickListener
import app.util.CardEncryptor
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import jp.velmero.core.data.models.HistoryTransactionModel
import androidx.datastore.preferences.protobuf.i1_2

class TransactionHistoryAdapter(
    context: Context,
    listener: TransactionClickListener
) : LoadMoreAdapter<Any>(context) {

    /**
     * Stored under the callback interface type; the lambda built in bindDataViewHolder calls it
     * with the row's transaction.
     */
    val listener2: TransactionClickCallback = listener

    interface TransactionClickCallback {
        fun onItemClick(transaction: HistoryTransactionModel)
    }

    override fun getItemCount(): Int = dataList.size
    override fun getDataViewType(position: Int): Int = position

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemList = dataList
        val item = itemList[position]
        if (holder is HistoryContentHolder) {
            // When the holder is a HistoryContentHolder, this item and the one before it must both
            // be HistoryTransactionModel, or the casts throw ClassCastException.
            val transaction = item as HistoryTransactionModel
            // True when the row has the same transactionDate as the row above, so only the first
            // row of each run takes the header branch. Dates A, A, B at positions 0, 1, 2 give
            // false, true, false. Position 0 is always false, which also keeps the lookup away
            // from index -1.
            val isCurrentMonth = !(position == 0 || transaction.transactionDate != (itemList[position - 1] as HistoryTransactionModel).transactionDate)
            val onItemClick = { this.listener2.onItemClick(transaction) }
            val binding = holder.binding
            val context = holder.itemView.context
            binding.tvContent.setText(transaction.transactionDesc)
            binding.tvTime.setText(transaction.transactionDate)
            // The amount's own sign is dropped here; the sign shown comes only from
            // transaction.sign below.
            val amountInt = Math.abs(transaction.getAmountTransaction())
            // Groups digits in threes with the Japanese locale's separator, so -1234567 is shown
            // as "1,234,567". A new formatter is built on every bind.
            val formatter = DecimalFormat("###,###,###", DecimalFormatSymbols(Locale.JAPAN))
            val amountStr = formatter.format(amountInt.toLong())
            // Only an exact, case-sensitive "0" calls setViewInvisible(true). Any other status,
            // null included, calls hideView.
            if (transaction.settleStatus.equals("0", false)) {
                binding.imgIfUnsettledPayment.setViewInvisible(true)
            } else {
                binding.imgIfUnsettledPayment.hideView()
            }
            // Only a sign of exactly "+" gets the plus format and green color. Anything else,
            // including null or empty, gets the minus format and gray.
            if (transaction.sign == "+") {
                val formatStr = context.getString(R.string.text_format_plus_string)
                binding.tvAmount.setText(String.format(formatStr, *arrayOf(amountStr)))
                binding.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.K_20D0B8_green))
            } else {
                val formatStr = context.getString(R.string.text_format_minus_string)
                binding.tvAmount.setText(String.format(formatStr, *arrayOf(amountStr)))
                binding.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.K_8A173833_gray))
            }
            binding.ivHistory.setImageDrawable(transaction.getIconDrawable(context))
            if (isCurrentMonth) {
                binding.llHeader.hideView()
            } else {
                binding.llHeader.setViewInvisible(true)
                // A "-" date is shown as it is, without being parsed.
                if (transaction.transactionDate.equals("-", false)) {
                    binding.tvHistoryHeader.setText("-")
                } else {
                    // Converts from the "yyyy-MM-dd" pattern to "M月d日". If formatDate throws any
                    // exception, the raw transactionDate is shown instead. A null date is passed
                    // in as an empty string.
                    try {
                        val transactionDate = transaction.transactionDate
                        binding.tvHistoryHeader.setText(
                            CardEncryptor.formatDate(
                                transactionDate ?: "",
                                "yyyy-MM-dd",
                                "M月d日"
                            )
                        )
                    } catch (e: Exception) {
                        binding.tvHistoryHeader.setText(transaction.transactionDate)
                    }
                }
            }
            binding.llHeader.setOnClickListener(NoOpClickListener())
            // Set again on every bind, so a recycled holder always reports the transaction now
            // bound to it; taps go through SwitchClickListener to onItemClick.
            binding.root.setOnClickListener(SwitchClickListener(onItemClick, 9))
        }
    }

    /**
     * Inflates item_history_content without attaching it to parent, then checks each required view
     * in a fixed order before building the binding.
     */
    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(this.context).inflate(R.layout.item_history_content, parent, false)
        // Tracks the view being looked up so the error names the missing one
        var missingId = R.id.imgIfUnsettledPayment
        val imgIfUnsettledPayment = i1_2.l(inflatedView, R.id.imgIfUnsettledPayment) as AppCompatImageView?
        if (imgIfUnsettledPayment != null) {
            missingId = R.id.ivHistory
            val ivHistory = i1_2.l(inflatedView, R.id.ivHistory) as AppCompatImageView?
            if (ivHistory != null) {
                missingId = R.id.llHeader
                val llHeader = i1_2.l(inflatedView, R.id.llHeader) as LinearLayout?
                if (llHeader != null) {
                    missingId = R.id.mLine
                    // mLine and mRlHistoryIcon are only checked for presence; neither is passed to
                    // ItemHistoryContentBinding.
                    if (ViewBindings.findChildViewById<View>(inflatedView, R.id.mLine) != null) {
                        missingId = R.id.mRlHistoryIcon
                        if ((i1_2.l(inflatedView, R.id.mRlHistoryIcon) as RelativeLayout?) != null) {
                            missingId = R.id.tvAmount
                            val tvAmount = i1_2.l(inflatedView, R.id.tvAmount) as AppCompatTextView?
                            if (tvAmount != null) {
                                missingId = R.id.tvContent
                                val tvContent = i1_2.l(inflatedView, R.id.tvContent) as AppCompatTextView?
                                if (tvContent != null) {
                                    missingId = R.id.tvHistoryHeader
                                    val tvHistoryHeader = i1_2.l(inflatedView, R.id.tvHistoryHeader) as AppCompatTextView?
                                    if (tvHistoryHeader != null) {
                                        missingId = R.id.tvTime
                                        val tvTime = i1_2.l(inflatedView, R.id.tvTime) as AppCompatTextView?
                                        if (tvTime != null) {
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            val binding = ItemHistoryContentBinding(
                                                inflatedView as ConstraintLayout,
                                                imgIfUnsettledPayment,
                                                ivHistory,
                                                llHeader,
                                                tvAmount,
                                                tvContent,
                                                tvHistoryHeader,
                                                tvTime
                                            )
                                            return HistoryContentHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null. missingId then holds the first absent view's
        // id, so a layout without tvTime reports tvTime's resource name.
        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(missingId)))
    }

}
