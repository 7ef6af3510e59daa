/*
 * Forwards each info model, null included, to the view model's ralmeVikInfoEvent with postValue.
 */
package app.evdetec

import jp.velmero.core.data.models.InforRalmeVikModel

class RalmeVikInfoLambda(private val viewModel: RalmeVikViewModel) : (InforRalmeVikModel?) -> Unit {
    override fun invoke(model: InforRalmeVikModel?) {
        viewModel.ralmeVikInfoEvent.postValue(model)
    }
}
