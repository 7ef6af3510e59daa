package app.dorvotor

import jp.velmero.core.data.models.CardDesignInformationModel

/**
 * Consumer that handles a successful card design response.
 *
 * It updates the ViewModel's `cardDesignLiveData` with the received card design.
 *
 * @param viewModel The `DorvoTorViewModel` instance used to update LiveData.
 */
class CardDesignConsumer(private val viewModel: DorvoTorViewModel): (Any)-> Unit {

    /**
     * Handles the successful response containing the card design.
     *
     * @param any The raw object returned from the API, which should be a `CardDesignInformationModel`.
     */
    override fun invoke(any: Any) {
        // Any other response type throws ClassCastException here and leaves cardDesignLiveData
        // unchanged.
        viewModel.cardDesignLiveData.value = any as CardDesignInformationModel
    }

}
