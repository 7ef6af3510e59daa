package callbacks

import androidx.fragment.app.FragmentActivity

import jp.velmero.core.data.models.UserModel

/**
 * Receives the chosen user together with the activity it was picked in.
 */
interface UserCallback {
    fun onUserSelected(fragment: FragmentActivity, user: UserModel)
}
