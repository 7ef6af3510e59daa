package camera

import android.content.DialogInterface
import android.view.KeyEvent

class DialogBackKeyListener(private val fragment: CameraDialogFragment) : DialogInterface.OnKeyListener {
    /**
     * Only the back key's release dismisses the dialog and is consumed; key down and other keys
     * return false and pass on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                fragment.dismiss()
                true
            } else {
                false
            }
}
