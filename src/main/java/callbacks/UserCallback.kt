package callbacks


import jp.velmero.core.data.models.UserModel
import androidx.fragment.app.q_2

/**
 * Receives the chosen user together with the activity it was picked in.
 */
interface UserCallback {
    fun onUserSelected(fragment: q_2, user: UserModel)
}
