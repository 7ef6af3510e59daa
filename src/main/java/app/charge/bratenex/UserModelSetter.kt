/*
 * Stores a loaded UserModel in mutableEligibility; ChargeLoadJob passes it as the success
 * callback.
 */
package app.charge.bratenex

import jp.velmero.core.data.models.UserModel

class UserModelSetter(private val viewModel: BratenexChargeVM) : (UserModel) -> Unit {
        override fun invoke(model: UserModel) {
            viewModel.mutableEligibility.value = model
        }
    }
