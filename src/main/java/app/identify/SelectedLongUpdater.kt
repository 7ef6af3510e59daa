/*
 * Writes each received long into the view model's countdownSeconds value.
 */
package app.identify

class SelectedLongUpdater(val viewModel: IdentifyViewModel) {
    val updater = fun(value: Long) { viewModel.countdownSeconds.value = value }
}
