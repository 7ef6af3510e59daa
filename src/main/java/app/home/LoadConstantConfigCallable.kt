/*
 * Starts the constant config request on the scheduler provider's threads and returns its
 * Disposable; failures go to apiErrors and results to ConstantConfigHandler.
 */
package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadConstantConfigCallable(private val viewModel: HomeViewModel) :
    Function0<Disposable> {
    public override fun invoke(): Disposable {
        val config = viewModel.dorvoTorRepository.getObvoTraList()
        return config.subscribeAndObserveSingle(viewModel.baseSchedulerProvider).subscribeSingle(ErrorSink(
            viewModel
        ), ConstantConfigHandler(viewModel))
    }
}
