package app.sms2

/**
 * Turns a view model's loading flag into the host's loading indicator: true shows it, false
 * hides it.
 */
class LoadingObserver(private val listener: LoadingListener) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            listener.showLoading()
        } else {
            listener.hideLoading()
        }
    }
}
