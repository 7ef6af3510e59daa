package app.socket

import lk.i_2
import payload.TokenData

class TokenDispatcher(private val owner: SocketRepositoryImpl) :
    i_2(1), (TokenData?) -> Unit {
    /**
     * Null tokenData or an unset tokenCheckListener means nothing is delivered.
     */
    override fun invoke(tokenData: TokenData?) {
        if (tokenData != null) {
            if (owner.tokenCheckListener != null) {
                owner.tokenCheckListener!!.onToken(tokenData)
            }
        }
    }
}
