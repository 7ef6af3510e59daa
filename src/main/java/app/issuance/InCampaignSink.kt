package app.issuance

import jp.velmero.core.data.models.ConstantConfigModel

/**
 * Success sink for [NotificationViewModel.inCampaignInfo].
 *
 * Posts the in-campaign infos of the config, if any, into [NotificationViewModel.inCampaignInfo].
 *
 * @property viewModel Encapsulating view-model
 */
class InCampaignSink(
    private val viewModel: NotificationViewModel
) : (ConstantConfigModel?) -> Unit {

    /**
     * A null config leaves inCampaignInfo unchanged. postValue allows any thread, and the value
     * reaches the main thread later.
     */
    override fun invoke(model: ConstantConfigModel?) {
        model?.let { viewModel.inCampaignInfo.postValue(it.inCampaignInfos) }
    }

}
