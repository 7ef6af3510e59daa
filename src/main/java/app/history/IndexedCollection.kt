package app.history

/**
 * Taps on the filter's year label (throttled in loadData) open or close the month filter, as the
 * toolbar's filter action does.
 */
class IndexedCollection(private val fragment: HistoryFragment) : (Any?) -> Unit {
    override fun invoke(click: Any?) {
        fragment.toggleFilter()
    }
}
