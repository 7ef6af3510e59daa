/*
 * Forwards a tap on a banner row to the holder's listener, with the banner captured at bind time,
 * which may be null.
 */
package banner.ui

import android.view.View
import jp.velmero.core.data.models.BannerModel

class BannerClickHandler(private val holder: BannerViewHolder, private val banner: BannerModel?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.onBannerClick(banner)
    }

}
