package app.identify

class ResetCountdownStep(
    private val fragment: ConfirmSmsForEmailFragment
) : (Any) -> Unit {
    /**
     * The emitted value is unused, so every emission performs the same reset.
     */
    override fun invoke(it: Any) {
        // Reset the countdown to 0 and save the countdown key
        fragment.viewModel.startCountdown(0L)
        fragment.viewModel.timerCountdownRepository.saveTime("KEY_TIME_EMAIL_START_COUNT_DOWN")
    }
}
