package app.charge.bratenex

class AgreeToTermsOfServiceCoroutine(private val viewModel: BratenexChargeVM) {
    suspend fun execute() {
        // Suspends until current stepEvents collectors receive the step.
        viewModel.stepEvents.emit(BratenexChargeVM.ChargeStep.CONFIRM_PHONE_NUMBER)
    }
}
