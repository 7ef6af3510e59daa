package profile

import android.view.LayoutInflater
import app.sms2.BaseSmsFragment
import app.ui.binding.SettingsLayoutBinding
import jp.velmero.core.data.models.UserModel
import app.models.card.Gender
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The account menu SettingAccountActivity opens with: one row per setting, each showing the
 * current value and opening its screen through the view model's navEvent.
 */
class SettingAccountContainerFragment : BaseSmsFragment<SettingsLayoutBinding, SettingAccountVM>() {

    /**
     * Shared with the activity and the setting screens, so an edited value shows here on return.
     */
    override val viewModel: SettingAccountVM by activityViewModel()

    override fun createBinding(inflater: LayoutInflater): SettingsLayoutBinding =
        SettingsLayoutBinding.inflate(inflater)

    override fun setupViews() {
        binding.firstSetting.setOnClickListener(SettingNameClickListener(this))
        binding.secondSetting.setOnClickListener(SettingKanaNameClickListener(this))
        binding.thirdSetting.setOnClickListener(BirthDayClickListener(this))
        binding.fourthSetting.setOnClickListener(MailClickListener(this))
        binding.fifthSetting.setOnClickListener(SexClickListener(this))
        binding.sixthSetting.setOnClickListener(PhoneClickListener(this))
        binding.seventhSetting.setOnClickListener(AddressClickListener(this))
        binding.eighthSetting.setOnClickListener(PasswordClickListener(this))
    }

    override fun observeData() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user -> user?.let { showUser(it) } }
    }

    override fun loadData() {}

    /** The gender profile/info's gender_disp was given for (the first user shown). */
    private var loadedGender: Int? = null

    private fun showUser(user: UserModel) {
        if (loadedGender == null) loadedGender = user.gender
        binding.firstSetting.setData(user.fullName.orEmpty())
        binding.secondSetting.setData(user.fullNameNana.orEmpty())
        binding.thirdSetting.setData(user.dateBirth.orEmpty())
        binding.fourthSetting.setData(user.email.orEmpty())
        // gender_disp comes with profile/info; a gender changed here shows as the gender screen names it.
        binding.fifthSetting.setData(genderLabel(user.gender) ?: user.genderDisp.orEmpty())
        binding.sixthSetting.setData(user.phoneNumber.orEmpty())
        binding.seventhSetting.setData(
            listOfNotNull(user.province, user.city, user.street, user.homeAddress).filter { it.isNotBlank() }.joinToString(" ")
        )
    }

    /** The label of [gender] as the gender screen shows it once the user has changed it here, else null. */
    private fun genderLabel(gender: Int): String? {
        if (gender == loadedGender) return null
        return when (Gender.values().firstOrNull { it.value == gender }) {
            Gender.MALE -> getString(R.string.text_male)
            Gender.FEMALE -> getString(R.string.text_female)
            Gender.OTHERS -> getString(R.string.text_unknown_gender)
            null -> null
        }
    }
}
