package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the card application once the address is confirmed: activates the issuance of the loaded
 * card, with loading shown meanwhile. Success fires applyCardSuccess, a failure goes to apiErrors.
 */
class AddressSubmitSupplier(private val viewModel: IdentifyViewModel) : () -> Disposable {
    override fun invoke(): Disposable =
        viewModel.telsaVoRepository.activate(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe({ viewModel.applyCardSuccess.value = true }, { viewModel.apiErrors.value = it })
}
