/*
 * Forwards any Throwable it receives into the view model's apiErrors.
 */
package profile

class ProfileErrorForwarderI(val viewModel: SettingAccountVM) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) : Unit =
        viewModel.apiErrors.setValue(throwable)
}
