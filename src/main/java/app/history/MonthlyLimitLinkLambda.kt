/*
 * Opens the monthly usage limit page in WebViewActivity, passing its title and URL string
 * resources under "extra-title" and "extra-url". The link view is disabled first, and nothing here
 * enables it again.
 */
package app.history

import android.os.Bundle
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity

class MonthlyLimitLinkLambda(private val historyFragment: HistoryFragment) : () -> Unit {
    override fun invoke() {
        historyFragment.viewBinding.cvFilterHistory.tvMonthlyUsageLimit.setViewEnabled(false)
        val bundle = Bundle()
        bundle.putString("extra-title", historyFragment.getString(R.string.text_url_monthly_usage_limit_title))
        bundle.putString("extra-url", historyFragment.getString(R.string.text_url_monthly_usage_limit))
        historyFragment.startActivityFromFragment(WebViewActivity::class, bundle)
    }
}
