/*
 * Shows the campaign's banner image when the campaign info supplies a banner resource id, and
 * otherwise hides the surrounding card view.
 */
package app.card.issuance

import androidx.lifecycle.Observer

import app.extensions.hideView
import telsavo.CreateCardViewModel
import jp.velmero.core.data.models.InCampaignInfosModel

class CampaignBannerObserver(private val binding: CreateCardViewModel, private val fragment: RealCardOptionFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null value skips the banner and goes straight to the hide branch below.
        val campaignInfo = t as InCampaignInfosModel?
        campaignInfo?.getBannerImageResId()?.let { resourceId ->
            fragment.viewBinding.bannerImage.apply {
                setImageResource(resourceId)
            }
        } ?: run {
            fragment.viewBinding.cardView3.hideView()
        }
    }
}
