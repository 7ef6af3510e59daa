package unsubscription.term

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.unsubscription.screens.term.TermOfUnsubscriptionFragment

class ToolbarBackListener(private val fragment: TermOfUnsubscriptionFragment) : MainToolbar.ToolbarListener {
  override fun onBackClicked() {
    // Does nothing when the fragment is not attached to an activity.
    fragment.activity?.onBackPressed()
  }

  override fun onActionClicked() {
    // Do nothing
  }
}
