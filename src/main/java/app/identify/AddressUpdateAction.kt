package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the delivery address confirmed in the address dialog for the current card. The updated
 * card replaces cardState and resendEnabled turns true, which takes the address screen back;
 * failures go to apiErrors.
 */
class AddressUpdateAction(
    private val viewModel: IdentifyViewModel,
    private val firstName: String,
    private val lastName: String,
    private val firstNameKana: String,
    private val lastNameKana: String,
    private val postCode: String,
    private val province: String,
    private val city: String,
    private val street: String,
    private val homeAddress: String
) : () -> Disposable {

    override fun invoke(): Disposable =
        viewModel.telsaVoRepository.updateAddress(
            viewModel.getCardId(), firstName, lastName, firstNameKana, lastNameKana,
            postCode, province, city, street, homeAddress
        )
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe({ card ->
                viewModel.cardState.value = card
                viewModel.resendEnabled.value = true
            }, { viewModel.apiErrors.value = it })
}
