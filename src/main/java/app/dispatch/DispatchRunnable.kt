/*
 * Runs one deferred action picked by kind, casting target to whatever that branch needs; a target
 * of the wrong type fails with ClassCastException when run, not when constructed. Every kind
 * outside 0 to 6 reaches the passcode-screen branch.
 */
package app.dispatch

import android.os.HandlerThread
import androidx.camera.core.impl.DeferrableSurface
import app.passcode.ui.SettingCodeFragment
import com.appsflyer.internal.AFc1wSDK
import app.dispatch.b0_2
import app.dispatch.b2_2

class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.impl.j_2).a()
            1 -> b2_2.o.remove(target as DeferrableSurface?)
            // quitSafely lets messages already due be handled before the thread's looper stops.
            2 -> (target as HandlerThread).quitSafely()
            3 -> {
                val availability = target as b0_2.c_2
                // Only reopen a camera that is still waiting to be opened.
                if (availability.`this$0`.r == b0_2.e_2.PENDING_OPEN) {
                    availability.`this$0`.G(false)
                }
            }
            4 -> (target as g0.c_2).b()
            5 -> AFc1wSDK.c(target as AFc1wSDK)
            6 -> (target as com.google.firebase.installations.a_2).c(false)
            else -> {
                val fragment = target as SettingCodeFragment
                fragment.enableKeys()
                // A blank saved code, including one of only whitespace, leads to the new-code
                // screen; any other code is verified first.
                if (fragment.savedPassCode.isBlank()) {
                    fragment.newPassScreenFlag()
                } else {
                    fragment.verifyCurrentCode()
                }
            }
        }
    }
}
