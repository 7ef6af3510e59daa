package verify

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.verify.VerifyActivity

/** The pushed-code screen's toolbar: back and close both leave it for the main screen (its back handling). */
class VerifyToolbarClickListener(private val activity: VerifyActivity) : MainToolbar.ToolbarListener {
    override fun onBackClick() = activity.onBackPressed()

    override fun onCloseClick() = activity.onBackPressed()
}
