/*
 * Forwards a row click to the adapter's listener with the bound position.
 */
package app.ui.months

class MonthClickAction(val adapter : MonthAdapter, val position : Int) : () -> Unit {
  override fun invoke() {
    this.adapter.listener.onMonthClick(this.position)
  }
}
