package jp.velmero.feature.main.notification.detail

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityWithArgs
import app.links.LinkClickListener
import jp.velmero.library.webview.WebViewActivity

class ContentSecondLinkListener(private val activity: NotificationDetailActivity) : LinkClickListener {
    /**
     * Invoked when a link is clicked.
     *
     * @param link The URL of the clicked link
     */
    override fun onLinkClick(link: String) {
        // Disabled so a second tap cannot open another web view. onResume enables it again.
        activity.viewBinding.tvContentSecond.setViewEnabled(false)
        val args = Bundle().apply { putString("extra-url", link)}
        activity.startActivityWithArgs(WebViewActivity::class, args)
    }
}
