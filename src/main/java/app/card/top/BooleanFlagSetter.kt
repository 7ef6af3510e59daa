/*
 * Stores each received Boolean as the view model's pendingRefresh flag.
 */
package app.card.top

class BooleanFlagSetter(
    private val fragment: CardFragment
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        fragment.viewModel.pendingRefresh = flag
    }
}
