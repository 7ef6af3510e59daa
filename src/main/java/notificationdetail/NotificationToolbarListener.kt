package notificationdetail

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.main.notification.detail.NotificationDetailActivity

class NotificationToolbarListener(private val activity: NotificationDetailActivity) : MainToolbar.ToolbarListener {

    override fun onBackClick() {
        activity.onBackPressed()
    }

    /**
     * This screen gives the toolbar close button no behavior; only back is handled.
     */
    override fun onCloseClick() {

    }
}
