package banner.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
import jp.velmero.R

class BannerPagerAdapter(
    val mContext: Context?, fragmentManager: FragmentManager
) : i0_2(fragmentManager) {
    /**
     * Position 0 gets the notice title and every other position the notification title. With a
     * null context the title is null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            mContext?.resources?.getString(R.string.text_notice)
        } else {
            mContext?.resources?.getString(R.string.text_notification)
        }
    }

    /**
     * Fixed at two pages, matching the two titles above.
     */
    override fun getCount(): Int {
        return 2
    }
}
