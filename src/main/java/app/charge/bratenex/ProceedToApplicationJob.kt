package app.charge.bratenex

class ProceedToApplicationJob(private val viewModel: BratenexChargeVM) {
    suspend fun run() {
        // canProceed is read once, at run time: true emits TOS, false emits ACCOUNT.
        val step = if (viewModel.canProceed.value) BratenexChargeVM.ChargeStep.TOS else BratenexChargeVM.ChargeStep.ACCOUNT
        viewModel.stepEvents.emit(step)
    }
}
