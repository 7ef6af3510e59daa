/*
 * Click handler that shows the fragment's presenter; the clicked view is ignored.
 */
package jp.velmero.feature.charge.store.fragment

import android.view.View

class ShowLoadingDialog(
    private val fragment: ChargeByStoreFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.presenter.show()
    }
}
