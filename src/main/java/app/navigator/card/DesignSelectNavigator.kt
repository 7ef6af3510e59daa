package app.navigator.card

/**
 * Shows the card design selection from the home screen.
 */
interface DesignSelectNavigator {
    fun show()
}
