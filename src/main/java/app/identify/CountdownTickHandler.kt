/*
 * Runs on each tick of the interval in startCountdown and stores the seconds left in
 * countdownLive.
 */
package app.identify

class CountdownTickHandler(private val viewModel: IdentifyViewModel) : (Long) -> Unit {
    override fun invoke(timeKeeping: Long) {
        viewModel.countdownLive.value = timeKeeping
    }
}
