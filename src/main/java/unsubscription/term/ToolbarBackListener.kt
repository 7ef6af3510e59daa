/*
 * Sends a toolbar back tap to the host activity and ignores close taps.
 */
package unsubscription.term

import jp.velmero.core.widget.toolbar.MainToolbar
import androidx.fragment.app.Fragment

class ToolbarBackListener(private val fragment: Fragment) : MainToolbar.ToolbarListener {
  override fun onBackClick() {
    // While the fragment has no activity, the tap does nothing.
    fragment.activity?.onBackPressed()
  }

  override fun onCloseClick() {
    // Do nothing
  }
}
