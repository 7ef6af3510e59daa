/*
 * Success handler for the verify step. It raises emailUpdatedEvents, stores the card, clears
 * AppSettings.email, and copies the card's email into the stored user when one exists and into
 * setToken.
 */
package app.dorvotor

import app.config.AppSettings
import jp.velmero.core.data.models.local.UltraCardModel

class EmailUpdater(private val viewModel: DorvoTorViewModel) : (UltraCardModel) -> Unit {
    override fun invoke(model: UltraCardModel) {
        viewModel.emailUpdatedEvents.value = true
        viewModel.cardLiveData.value = model
        AppSettings.email = ""
        viewModel.userRepository.getUser()?.let {
            it.email = model.email
            viewModel.userRepository.setUser(it)
        }
        viewModel.userRepository.setToken(model.email)
    }
}
