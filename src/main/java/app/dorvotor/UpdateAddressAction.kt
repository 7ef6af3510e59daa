package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the campaign card's name and address, confirmed in the address dialog, for the current
 * card id. The answer is the updated card, which UltraCardConsumer stores before it posts the
 * navigation event; failures go to apiErrors.
 */
class UpdateAddressAction(
    private val viewModel: DorvoTorViewModel,
    private val lastName: String,
    private val firstName: String,
    private val lastNameKana: String,
    private val firstNameKana: String,
    private val postCode: String,
    private val province: String,
    private val city: String,
    private val street: String,
    private val homeAddress: String
) : () -> Disposable {

    override fun invoke(): Disposable {
        return viewModel.dorvoTorRepository.updateCardAddress(
            viewModel.getCardId(), lastName, firstName, lastNameKana, firstNameKana,
            postCode, province, city, street, homeAddress
        )
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(CardIssueErrorConsumer(viewModel), UltraCardConsumer(viewModel))
    }
}
