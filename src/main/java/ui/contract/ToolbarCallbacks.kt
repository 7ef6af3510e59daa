/*
 * Declares two no-argument calls, showLoading2 and hideLoading2, for implementers to provide;
 * nothing here enforces an order between them.
 */
package ui.contract

interface ToolbarCallbacks {
    fun showLoading2()

    fun hideLoading2()
}
