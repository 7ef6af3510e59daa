/*
 * Sets loginState to the current token check when the delayed timer fires.
 */
package giftcode

import io.reactivex.functions.Action

class LoginCheckRunnable(
    private val owner: GiftcodeViewModel,
) : Action {
    override fun run() {
        owner.loginState.value = owner.hasLogin2()
    }
}
