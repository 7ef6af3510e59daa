/*
 * Shows a failed charge status load through the fragment's API error display.
 */
package jp.velmero.feature.charge.store.fragment

class StoreLoadErrorHandler(
    private val fragment: SelectStoreFragment
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.showApiError(throwable)
    }
}
