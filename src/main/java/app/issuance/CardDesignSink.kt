package app.issuance

import jp.velmero.core.data.models.CardDesignInformationModel

/**
 * Success sink for [NotificationViewModel.cardDesign].
 *
 * Sets the received card design information into [NotificationViewModel.cardDesign].
 *
 * @property viewModel Encapsulating view-model
 */
class CardDesignSink(
    private val viewModel: NotificationViewModel
) : (CardDesignInformationModel) -> Unit {

    /**
     * Assigned with setValue, so this must be called on the main thread. Each result replaces the
     * previous design information.
     */
    override fun invoke(model: CardDesignInformationModel) {
        viewModel.cardDesign.value = model
    }

}
