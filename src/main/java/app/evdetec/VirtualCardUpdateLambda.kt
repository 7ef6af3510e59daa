/*
 * Passes each virtual card update response, null included, unchanged to virtualCardUpdateEvent
 * with postValue.
 */
package app.evdetec

import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

class VirtualCardUpdateLambda(private val viewModel: RalmeVikViewModel) : (UpdateCardVirtualResponseModel?) -> Unit {
    override fun invoke(model: UpdateCardVirtualResponseModel?) {
        viewModel.virtualCardUpdateEvent.postValue(model)
    }
}
