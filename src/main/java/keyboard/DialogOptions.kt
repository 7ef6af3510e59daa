package keyboard

import ui.contract.ToolbarCallbacks

/**
 * The keyboard listener of the phone change's confirmation step: that screen does nothing when the
 * keyboard shows or hides.
 */
class DialogOptions : ToolbarCallbacks {
    override fun showLoading2() {}
    override fun hideLoading2() {}
}
