package app.home

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.velmero.feature.main.MainActivity

/**
 * Only page selection does work. The state and scroll callbacks are left empty.
 */
class TabPageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The tab is recorded on the view model before the broadcast is queued.
        activity.viewModel.selectedTab = position
        // Broadcast the selected tab to the locally registered receivers; delivery happens later
        // on the main thread, not inside this call.
        val intent = Intent("selected_tab")
        intent.putExtra("extra-position-selected", position)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

}
