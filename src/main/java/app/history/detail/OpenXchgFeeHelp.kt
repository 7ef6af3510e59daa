/*
 * Acts as a no-argument callback for HistoryDetailActivity: it disables the mTvAboutXchgFee view,
 * then opens WebViewActivity on a URL from a string resource with an empty title.
 */
package app.history.detail

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityWithArgs
import jp.velmero.R
import jp.velmero.feature.main.history.detail.HistoryDetailActivity
import jp.velmero.library.webview.WebViewActivity

class OpenXchgFeeHelp(
    private val activity: HistoryDetailActivity
) : Function0<Unit> {

    override fun invoke(){
        activity.viewBinding.mTvAboutXchgFee.setViewEnabled(false)
        val bundle = Bundle()
        // The help callbacks in this package pass the same extra-title and extra-url keys.
        bundle.putString("extra-title", "")
        bundle.putString("extra-url", activity.getString(R.string.text_url_about_xchg_fee))
        activity.startActivityWithArgs(WebViewActivity::class,bundle)
    }

}
