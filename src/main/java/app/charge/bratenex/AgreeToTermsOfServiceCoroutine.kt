package app.charge.bratenex

class AgreeToTermsOfServiceCoroutine(private val viewModel: BratenexChargeVM) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the screens launch it: a coroutine block (the second argument, a continuation, is unused). */
    constructor(viewModel: BratenexChargeVM, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        // Suspends until current stepEvents collectors receive the step.
        viewModel.stepEvents.emit(BratenexChargeVM.ChargeStep.CONFIRM_PHONE_NUMBER)
    }
}
