/*
 * Reads the session state as a Single of ConstantConfigModel and subscribes to it on the
 * provider's schedulers, with owner.loading bound. The value goes to ConstantConfigHandler and
 * errors go to ConstantConfigErrorHandler.
 */
package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.ConstantConfigModel

class LoadConstantConfig(val owner: ChargePayeasyViewModel) : () -> Disposable {
    override fun invoke(): Disposable {
        // The cast checks only that the object is a Single, because the element type is erased at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        val config = owner.userRepository.observeState() as Single<ConstantConfigModel>
        return config
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading).subscribeSingle(
            ConstantConfigErrorHandler(owner), ConstantConfigHandler(owner))
    }


}
