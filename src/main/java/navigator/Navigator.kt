package navigator

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Leaves the password reset from its new-password step (the toolbar's close button there, see
 * app.auth.resetpassword.ResetPasswordToolbarListener). Implemented by
 * app.auth.resetpassword.ResetPasswordExitNavigator.
 */
interface Navigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
