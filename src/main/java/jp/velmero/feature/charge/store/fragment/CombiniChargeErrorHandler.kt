/*
 * Passes a failed combini charge request's error to the fragment's API error display.
 */
package jp.velmero.feature.charge.store.fragment

class CombiniChargeErrorHandler(
    private val fragment: ChargeByStoreFragment
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.showApiError(throwable)
    }
}
