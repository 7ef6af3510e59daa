/*
 * Acts as a no-argument callback for HistoryDetailActivity: it disables one link view, then opens
 * WebViewActivity on a URL from a string resource with an empty title.
 */
package app.history.detail

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityWithArgs
import jp.velmero.R
import jp.velmero.feature.main.history.detail.HistoryDetailActivity
import jp.velmero.library.webview.WebViewActivity

class OpenMissAmountHelp(
    private val activity: HistoryDetailActivity
) : Function0<Unit> {

    override fun invoke(){
        // Nothing in this class enables the view again.
        activity.viewBinding.mTvMissAmountPayment.setViewEnabled(false)

        val bundle = Bundle()
        bundle.putString("extra-title", "")
        bundle.putString("extra-url", activity.getString(R.string.text_url_about_payments_do_not_remember))
        activity.startActivityWithArgs(WebViewActivity::class,bundle)
    }
}
