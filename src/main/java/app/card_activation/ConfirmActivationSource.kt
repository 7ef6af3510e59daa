/*
 * Starts an activation request for the given uno and activation code, and returns its Disposable.
 * On success the response is stored in infoConfirmResult. On failure the user is sent back if
 * permission is missing, a global retry count is raised, the user is dismissed on the fifth
 * failure, and the error is published.
 */
package app.card_activation

import app.config.AppSettings
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class ConfirmActivationSource(
    private val viewModel: CardActivationViewModel,
    private val uno: String,
    private val activationCode: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        val keyST = AppSettings.keyAndSalt
        return viewModel.cardActivationRepository
            .requestActivation(uno, activationCode, keyST?.second ?: "")
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle({
                if (!viewModel.userRepository.hasPermission()) {
                    viewModel.userRepository.onBack()
                }
                AppSettings.retryCount += 1
                // Because the check uses equality, only the failure that brings the count to
                // exactly five dismisses, and later failures do not.
                if (AppSettings.retryCount == 5) {
                    viewModel.userRepository.dismiss()
                }
                viewModel.apiErrors.value = it
            }) {
                viewModel.infoConfirmResult.value = it
            }
    }
}
