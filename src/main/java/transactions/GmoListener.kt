/*
 * Callbacks that a pending deposit row sends for a pay tap or an item tap.
 */
package transactions

import jp.velmero.core.data.models.GmoModel

interface GmoListener {
    fun onPayClick(item: GmoModel)
    fun onItemClick(item: GmoModel)
}
