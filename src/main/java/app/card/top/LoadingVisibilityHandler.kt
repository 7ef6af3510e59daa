/*
 * Maps a Boolean to the fragment's loading indicator: true shows it, false hides it.
 */
package app.card.top

class LoadingVisibilityHandler(
    private val fragment: CardFragment
) : (Boolean) -> Unit {

    override fun invoke(showLoading: Boolean) {
        if(showLoading)
            fragment.showLoading()
        else
            fragment.hideLoading()
    }
}
