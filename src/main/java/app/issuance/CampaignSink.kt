package app.issuance

import jp.velmero.core.data.models.CampaignModel

/**
 * Success sink for [NotificationViewModel.campaign].
 *
 * Sets the received campaign into [NotificationViewModel.campaign].
 *
 * @property viewModel Encapsulating view-model
 */
class CampaignSink(
    private val viewModel: NotificationViewModel
) : (CampaignModel) -> Unit {

    /**
     * Uses setValue, so it must be called on the main thread. Each new campaign replaces the
     * previous one.
     */
    override fun invoke(model: CampaignModel) {
        viewModel.campaign.value = model
    }

}
