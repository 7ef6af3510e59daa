/*
 * On a successful SMS request, stores the returned phone in the view model, navigates to
 * CONFIRM_SMS, and then posts the held RegisterModel to verifyResult, which observers receive
 * later on the main thread.
 */
package app.registration

import navigation.flow.ScreenCode
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.core.data.models.RegisterModel

class RegisterSmsHandler(
    private val fragment: RegisterFragment2,
    private val registerModel: RegisterModel,
) : (PhoneSmsModel) -> Unit {
    override fun invoke(model: PhoneSmsModel) {
        val vm = fragment.viewModel
        vm.phoneSmsLink = model.phone
        vm.onNavigate(ScreenCode.CONFIRM_SMS)
        vm.verifyResult.postValue(registerModel)
    }
}
