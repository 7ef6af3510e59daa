package callbacks

import androidx.fragment.app.q_2

import jp.velmero.core.data.models.UserModel

/**
 * Receives the chosen user together with the q_2 it was picked from.
 */
interface UserCallback {
    fun onUserSelected(fragment: q_2, user: UserModel)
}
