/*
 * Supplies a two-page fragment pager: page 0 is the notice list and page 1 the push notification
 * list, each titled from a string resource.
 */
package banner.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.notification.push.NotificationListFragment
import jp.velmero.R
import notification.NotificationChildFragment
import androidx.fragment.app.i0_2

class BannerPagerAdapter(
    val mContext: Context?, fragmentManager: FragmentManager
) : i0_2(fragmentManager) {
    override fun getPageTitle(position: Int): CharSequence? {
        // With a null mContext, both titles are null.
        return if (position == 0) {
            mContext?.resources?.getString(R.string.text_notice)
        } else {
            mContext?.resources?.getString(R.string.text_notification)
        }
    }

    override fun getCount(): Int {
        // Fixed at two pages; getItem and getPageTitle treat any position other than 0 as the
        // second page.
        return 2
    }

    /**
     * Position 0 is the notice list, every other position the push notification list.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) NotificationChildFragment() else NotificationListFragment()
    }
}
