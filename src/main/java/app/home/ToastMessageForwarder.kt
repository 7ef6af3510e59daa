/*
 * Publishes each card service message to toastMessage for one-time display.
 */
package app.home


class ToastMessageForwarder(
    private val viewModel: HomeViewModel,
) : Function1<String, Unit> {
    public override fun invoke(message: String) {
        viewModel.toastMessage.value = message
    }
}
