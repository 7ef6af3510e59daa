/*
 * Click handler that passes the tapped view to the fragment's selectGender.
 */
package app.userinfo

import android.view.View

class ConfirmClickListener(val fragment: UserInformationFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.selectGender(view)
    }
}
