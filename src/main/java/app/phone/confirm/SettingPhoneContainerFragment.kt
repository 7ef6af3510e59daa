/*
 * Hosts the phone-change flow and switches its step fragments inside one child frame. On setup it
 * clears AppSettings.phone, adds ChangePhoneNumberFragment directly and posts the first step.
 * After that, it observes changePhoneNavName on the shared view model and matches each step name
 * to a fragment. Each match adds that fragment with a slide-left transition, and MAIN pops the
 * back stack instead.
 */
package app.phone.confirm

import android.view.LayoutInflater
import app.config.AppSettings
import app.extensions.addFragmentToChild
import app.extensions.popBackStackIfAny
import app.format.NotifyObserver
import app.links.TransitionType
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.FragmentSettingPhoneContainerBinding
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM

class SettingPhoneContainerFragment : BaseSmsFragment<FragmentSettingPhoneContainerBinding, SettingAccountVM>() {

    companion object {
        /**
         * The simple class name, for use as this container's fragment tag.
         */
        val TAG: String = SettingPhoneContainerFragment::class.java.simpleName
    }

    private val accountViewModel: SettingAccountVM by activityViewModel()

    override fun setupViews() {
        AppSettings.phone = ""
        // The first step is added here directly, because the step name posted next matches no
        // branch in the observer.
        addFragmentToChild(binding.frameLayoutSettingPhone.id, ChangePhoneNumberFragment(), false, "javaClass", TransitionType.FADE)
        // INPUT_OLD_PHONE_NUMBER is not handled by the observer, so posting it adds no fragment.
        viewModel.postChangePhoneNav(PhoneChangeStep.INPUT_OLD_PHONE_NUMBER)
    }

    override fun observeData() {
        // The step arrives as an enum name string, so each branch compares against a name. A name
        // that matches no branch is ignored.
        viewModel.changePhoneNavName.observe(this, NotifyObserver {
            if(it == PhoneChangeStep.INPUT_NEW_PHONE_NUMBER.name) {
                addFragmentToChild(binding.frameLayoutSettingPhone.id, InputPhoneNumberFragment(),
                    tag = InputPhoneNumberFragment::class.java.simpleName, animateType = TransitionType.SLIDE_TO_LEFT)
            } else if(it == PhoneChangeStep.CONFIRM_CODE_SMS.name) {
                addFragmentToChild(binding.frameLayoutSettingPhone.id, PhoneConfirmCodeFragment(),
                    tag = PhoneConfirmCodeFragment::class.java.simpleName, animateType = TransitionType.SLIDE_TO_LEFT)
            }else if(it == PhoneChangeStep.CONFIRM_PHONE_NUMBER.name) {
                addFragmentToChild(binding.frameLayoutSettingPhone.id, ConfirmPhoneNumberFragment(),
                    tag = ConfirmPhoneNumberFragment::class.java.simpleName, animateType = TransitionType.SLIDE_TO_LEFT)
            }else if(it == PhoneChangeStep.CHANGE_PHONE_NUMBER_SUCCESS.name) {
                addFragmentToChild(binding.frameLayoutSettingPhone.id, ChangePhoneSuccessFragment(),
                    tag = ChangePhoneSuccessFragment::class.java.simpleName, animateType = TransitionType.SLIDE_TO_LEFT)
            } else if (it == PhoneChangeStep.MAIN.name) {
                // fragmentManager is the manager that holds this container. It can be null when
                // the fragment is not attached, which is why the count falls back to 0.
                val manager = fragmentManager
                val count = manager?.backStackEntryCount ?: 0
                // The loop pops count minus one entries. For example, a count of 3 gives i = 1 and
                // 2, so two pops. popBackStackIfAny is then called after the loop. With a count of
                // 0 or 1, the loop does not run.
                for (i in 1 until count) {
                    manager?.popBackStack()
                }
                popBackStackIfAny()
            }
        })

    }

    override fun loadData() {}

    override fun createBinding(inflater: LayoutInflater): FragmentSettingPhoneContainerBinding =
        FragmentSettingPhoneContainerBinding.inflate(inflater)

    override val viewModel: SettingAccountVM get() {
        return accountViewModel
    }
}
