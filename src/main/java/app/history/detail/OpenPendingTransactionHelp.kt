/*
 * Acts as a no-argument callback for HistoryDetailActivity: it disables a link view, then opens
 * WebViewActivity with an empty title on a URL read from a string resource.
 */
package app.history.detail

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityWithArgs
import jp.velmero.R
import jp.velmero.feature.main.history.detail.HistoryDetailActivity
import jp.velmero.library.webview.WebViewActivity

class OpenPendingTransactionHelp(
    private val activity: HistoryDetailActivity
) : Function0<Unit> {

    override fun invoke(){
        // This disables mTvAboutMissAmountPayment, which is a different view from the one
        // OpenMissAmountHelp disables.
        activity.viewBinding.mTvAboutMissAmountPayment.setViewEnabled(false)

        val bundle = Bundle()
        bundle.putString("extra-title", "")
        bundle.putString("extra-url", activity.getString(R.string.url_pending_transaction_ua_4_1))
        activity.startActivityWithArgs(WebViewActivity::class,bundle)
    }

}
