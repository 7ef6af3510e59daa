/*
 * Callback for banner taps; the banner is null when the adapter's list was unset.
 */
package banner.ui

import jp.velmero.core.data.models.BannerModel

interface BannerClickListener {
    fun onBannerClick(bannerModel: BannerModel?)
}
