/*
 * Cancel listener for the lock-info dialog: it opens the lock-card page in WebViewActivity.
 */
package jp.velmero.feature.card.setting

import android.os.Bundle
import app.dialog.InformationDialogFragment
import app.extensions.startActivityWithArgs
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class OpenLockCardInfoListener(
    private val activity: SettingCardActivity
) : InformationDialogFragment.CancelListener {
    override fun onCancel() {
        // The page URL comes from a string resource under the "extra-url" key.
        val bundle = Bundle().apply {
            putString("extra-url", activity.getString(R.string.url_lock_card))
        }
        activity.startActivityWithArgs(WebViewActivity::class, bundle)
    }
}
