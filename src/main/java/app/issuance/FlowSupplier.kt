package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import kotlin.jvm.internal.Lambda

/**
 * Loads one notification by id while toggling loading. Errors go to ErrorForwarder and success
 * goes to ReadyFlagSetter.
 */
class FlowSupplier(
    private val viewModel: NotificationViewModel,
    private val notificationId: String
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = subscribeSingle(
        bindLiveData(
            subscribeAndObserveSingle(
                viewModel.notificationRepository.b(notificationId),
                viewModel.baseSchedulerProvider
            ),
            viewModel.loading
        ),
        ErrorForwarder(viewModel),
        ReadyFlagSetter(viewModel)
    )
}
