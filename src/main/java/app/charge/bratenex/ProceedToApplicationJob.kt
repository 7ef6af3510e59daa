package app.charge.bratenex

class ProceedToApplicationJob(private val viewModel: BratenexChargeVM) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the screens launch it: a coroutine block (the second argument, a continuation, is unused). */
    constructor(viewModel: BratenexChargeVM, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // canProceed is read once, at run time: true emits TOS, false emits ACCOUNT.
        val step = if (viewModel.canProceed.value) BratenexChargeVM.ChargeStep.TOS else BratenexChargeVM.ChargeStep.ACCOUNT
        viewModel.stepEvents.emit(step)
    }
}
