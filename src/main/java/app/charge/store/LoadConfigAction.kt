/*
 * Reads the state from the view model's userRepository, casts it to ConstantConfigModel and runs
 * it on the view model's schedulers with loading bound. The config goes to configData, and any
 * error goes to apiErrors.
 */
package app.charge.store

import androidx.lifecycle.j
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadConfigAction(private val viewModel: ChargeStoreViewModel) : () -> Any {

    override fun invoke(): Any {
        return viewModel.userRepository
                .observeState().map { it as jp.velmero.core.data.models.ConstantConfigModel }
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLiveData(viewModel.loading)
                .subscribeSingle({
                                     viewModel.apiErrors.j(it)
                                 }) {
                    viewModel.configData.j(it)
                }
    }

}
