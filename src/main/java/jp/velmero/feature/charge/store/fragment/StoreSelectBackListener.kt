/*
 * Refreshes the store selection fragment when the network error view reports no connection.
 */
package jp.velmero.feature.charge.store.fragment

import passwordform.NetworkErrorView

class StoreSelectBackListener(
    private val fragment: SelectStoreFragment
) : NetworkErrorView.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        fragment.refresh()
    }
}
