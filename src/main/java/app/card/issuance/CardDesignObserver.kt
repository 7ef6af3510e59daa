/*
 * Turns a chosen card design into a navigation bundle, adds the current campaign info when the
 * view model holds one, and passes the bundle to the card request service.
 */
package app.card.issuance

import android.os.Bundle

import androidx.lifecycle.Observer

import telsavo.CreateCardViewModel
import jp.velmero.core.data.models.CardDesignInformationModel

class CardDesignObserver(private val binding: CreateCardViewModel, private val fragment: RealCardOptionFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        t?.let {
            Bundle().apply {
                putParcelable("extra_information_design_code", it as CardDesignInformationModel)
                // When no campaign value is set, the key is left out of the bundle rather than
                // stored as null.
                if (binding.inCampaignInfos.value != null) {
                    putParcelable("extra_in_campaign_infos", binding.inCampaignInfos.value)
                }
                fragment.activity?.let { activity ->
                    fragment.cardRequestService.navigate(activity, this)
                }
            }
        }
    }
}
