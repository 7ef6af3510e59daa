package app.history

/**
 * Taps on the dimmed background behind the open month filter close the filter. The background
 * (backgroundFake) is shown only while the filter is open.
 */
class FilterBackgroundListener(private val fragment: HistoryFragment) : (Any?) -> Unit {
    override fun invoke(click: Any?) {
        if (fragment.isFilterOpen) fragment.toggleFilter()
    }
}
