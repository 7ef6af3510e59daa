package app.card.issuance

import androidx.lifecycle.Observer

import app.databinding.TelsaVoBinding
import app.extensions.hideView
import telsavo.CreateCardViewModel
import jp.velmero.core.data.models.InCampaignInfosModel

class CampaignBannerObserver(private val binding: CreateCardViewModel, private val fragment: CardOptionFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null value, or one without a banner resource, hides cardView3. Any value that is not
        // an InCampaignInfosModel throws on the cast.
        val campaignInfo = t as InCampaignInfosModel?
        campaignInfo?.bannerImageResId?.let { resourceId ->
            (fragment.binding as TelsaVoBinding).bannerImage.apply {
                setImageResource(resourceId)
            }
        } ?: run {
            (fragment.binding as TelsaVoBinding).cardView3.hideView()
        }
    }
}
