/*
 * Shows or hides an assigned LoadingDialog for loading events, skipping calls that would not
 * change its visibility. A null dialog makes both calls do nothing.
 */
package app.dialog

import app.sms2.LoadingListener

class DialogVisibility: LoadingListener {

    var dialog: LoadingDialog? = null
    override fun showLoading() {
        dialog?.let {
            if (!it.isShowing) {
                dialog?.show()
            }
        }
    }

    override fun hideLoading() {
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
    }
}
