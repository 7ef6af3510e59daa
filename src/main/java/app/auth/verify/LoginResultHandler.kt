/*
 * Turns a login result pair into the next screen. Success moves the flow to new member
 * registration, and failure shows a card dialog over the login activity.
 */
package app.auth.verify

import app.card.ui.CardDialogFragment
import jp.velmero.feature.auth.login.LoginActivity
import navigation.flow.CardRegistrationStep

class LoginResultHandler(
    private val viewModel: LoginViewModel,
    private val activity: LoginActivity
) : (Pair<Boolean, Int?>) -> Unit {

    override fun invoke(result: Pair<Boolean, Int?>) {
        val (success, type) = result

        if (success) {
            viewModel.navigate(CardRegistrationStep.REGISTER_NEW_MEMBER)
        } else {
            // Only a type of exactly 1 passes true to the factory; a null type or any other value
            // passes false.
            val dialog = CardDialogFragment.CardDialogFragmentFactory.newInstance(type == 1)

            dialog.show(
                activity.supportFragmentManager,
                CardDialogFragment::class.simpleName
            )
        }
    }
}
