/*
 * Forwards next clicks to SelectStoreFragment.onStoreOptionClicked with the clicked view.
 */
package jp.velmero.feature.charge.store.fragment

import android.view.View

class StoreNextClickListener(
    private val fragment: SelectStoreFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.onStoreOptionClicked(view)
    }
}
