/*
 * Runnable that branches on args: 0 runs a state toggle on the target, and any other value resets
 * a SettingCodeFragment's pass-code entry. target is cast inside each branch, so a target of the
 * wrong type throws ClassCastException only when run() executes. flag selects the toggle's
 * direction or which prompt text is shown.
 */
package app.util

import androidx.camera.core.CameraControl
import app.passcode.ui.SettingCodeFragment
import jp.velmero.R
import zi.PassCodeBinding

class ActionRunnable(val args: Int, val target: Any?, val flag: Boolean) : Runnable {
    private fun consumeTask1() {
        val screen = target as e_2
        // Acts only when flag differs from the stored value, so running again with the same flag
        // does nothing.
        if (screen.a != flag) {
            screen.a = flag
            if (flag) {
                if (screen.b) {
                    val camera = screen.c
                    camera.c.execute(q.f_2(camera, 0))
                    screen.b = false
                }
            } else {
                val handler = screen.g
                if (handler != null) {
                    handler.b(CameraControl.OperationCanceledException("The camera control has became inactive."))
                    screen.g = null
                }
            }
        }
    }

    private fun resetPassCode() {
        val fragment = target as SettingCodeFragment
        (fragment.binding!! as PassCodeBinding).passCodeIndicator.setPassCodeType(-1)
        fragment.passCode = ""
        fragment.enableKeys()
        // A true flag shows the confirm-code prompt, and a false one asks for a new pass code.
        if (flag) {
            (fragment.binding!! as PassCodeBinding).tvDescription.text =
                    fragment.resources.getString(R.string.text_setting_code_enter_confirm_code)
        } else {
            (fragment.binding!! as PassCodeBinding).tvDescription.text =
                    fragment.resources.getString(R.string.text_please_enter_a_new_pass_code)
        }
    }

    override fun run() {
        when (args) {
            0 -> consumeTask1()
            else -> resetPassCode()
        }
    }
}
