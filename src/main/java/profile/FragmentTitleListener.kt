/*
 * Watches fragments attaching to the settings activity and, based on the fragment's tag, passes a
 * matching string resource to the view model's errorMessage through j. Each listed tag selects one
 * text: full name, name kana, birthday, email address, gender, phone number, address or change
 * password. Fragments with any other tag, or with no tag, set nothing and leave the previous value
 * in place.
 */
package profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.j
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.birthday.SettingBirthDayFragment
import email.setting.SettingMailFragment
import app.phone.confirm.SettingPhoneContainerFragment
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import jp.velmero.R
import jp.velmero.feature.profile.SettingAccountActivity
import passwordform.SettingPasswordContainerFragment
import profile.sex.SettingSexFragment
import settingaddress.SettingAddressFragment

class FragmentTitleListener(private val activity: SettingAccountActivity) : FragmentOnAttachListener {
    /**
     * Called for each fragment attach once this listener is registered with a FragmentManager; the
     * tag is read at attach time, so it must be set when the fragment is added.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment.tag) {
            // Example: a fragment added with tag SettingNameFragment.TAG causes errorMessage to
            // receive the text_full_name string.
            SettingNameFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_full_name))

            SettingNameKanaFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_name_kata))

            SettingBirthDayFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_birthday))

            SettingMailFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_email_address))

            SettingSexFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_gender))

            SettingPhoneContainerFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_phone_number))

            SettingAddressFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.address))

            SettingAddressFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.address))

            SettingPasswordContainerFragment.TAG -> activity.viewModel.errorMessage.j(
                activity.getString(R.string.text_setting_account_change_password))
        }
    }
}
