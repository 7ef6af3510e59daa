/*
 * Shows a list of MonthModel entries in a RecyclerView, one text row per month, coloured by its
 * ToggleState. onCreateViewHolder inflates the row layout, looks up mTvMonth and builds the
 * binding by hand. onBindViewHolder sets the month text and colour, then attaches a
 * DispatchClickListener holding a MonthClickAction, which calls listener.onMonthClick with the row
 * position. The months list and the context are shared by both methods, and getItemCount reads the
 * list size directly.
 */
package app.ui.months

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.campaign.birthday.DispatchClickListener
import app.databinding2.ItemHistoryFilterMonthBinding
import app.history.MonthSelectListener
import app.models.card.ToggleState
import jp.velmero.R
import jp.velmero.core.data.models.MonthModel
import androidx.core.content.ContextCompat
import java.util.ArrayList
import androidx.datastore.preferences.protobuf.i1_2

class MonthAdapter(val context : Context, val months : ArrayList<MonthModel>, listener : MonthSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val listener : OnMonthClickListener = listener

  override fun getItemCount() : Int {
    return this.months.size
  }

  override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
    val view : View = LayoutInflater.from(this.context).inflate(R.layout.item_history_filter_month, parent, false)
    val mTvMonth : AppCompatTextView = i1_2.l(view, R.id.mTvMonth) as AppCompatTextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mTvMonth))
    // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
    val binding : ItemHistoryFilterMonthBinding = ItemHistoryFilterMonthBinding(view as LinearLayout, mTvMonth)
    return MonthViewHolder(binding)
  }

  override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
    val monthViewHolder : MonthViewHolder = holder as MonthViewHolder
    val monthModel : MonthModel = months.get(position)
    // The callback keeps the position captured when the row was bound, not the row's current
    // adapter position.
    val monthClickAction : () -> Unit = MonthClickAction(this, position)
    var ctx : Context = this.context
    with(monthViewHolder.binding) {
      mTvMonth.text = monthModel.month
      root.setOnClickListener(DispatchClickListener(1, monthModel, monthClickAction))
      // Each known state sets one colour; any other state leaves whatever colour the recycled view
      // last had.
      when(monthModel.monthType) {
        ToggleState.ENABLE -> mTvMonth.setTextColor(ContextCompat.getColor(ctx, R.color.K_8A173833_gray))
        ToggleState.DISABLE -> mTvMonth.setTextColor(ContextCompat.getColor(ctx, R.color.K_42173833_gray))
        ToggleState.SELECTED -> mTvMonth.setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
        else -> {}
      }
    }
  }

  /**
   * Receives the adapter position of a clicked month row.
   */
  interface OnMonthClickListener {
    abstract fun onMonthClick(position : Int)
  }
}
