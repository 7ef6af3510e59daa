package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import kotlin.jvm.functions.Function0

class LoadConstantConfigCallable(private val viewModel: HomeViewModel) :
    Function0<Disposable> {
    public override fun invoke(): Disposable {
        val config = viewModel.dorvoTorRepository.loadConstantConfig()
        // Loads the config on the provider's schedulers. Failures go to apiErrors and successes to
        // ConstantConfigHandler.
        return subscribeSingle(config.subscribeAndObserveSingle(viewModel.baseSchedulerProvider), ErrorSink(
            viewModel
        ), ConstantConfigHandler(viewModel))
    }
}
