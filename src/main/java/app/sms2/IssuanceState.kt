package app.sms2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Confirm action of the dialog for error 50050: opens the store link the server sent, so the user
 * can get the version the server asks for. Without a link the dialog only closes.
 */
class IssuanceState(
    private val activity: BaseActivity<*, *>,
    private val link: String?
) : app.dialog.AlertDialogFragment.Factory.Callback {

    override fun onConfirmed() {
        if (link.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
