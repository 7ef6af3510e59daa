/*
 * Holds the passcode settings. The passcode and lock delay are read from and written to encrypted
 * preferences, the biometric flag goes through the session repository, and navigation steps are
 * posted as step names on passCodeKey.
 */
package app.settings.passcode

import app.contracts.SessionContract
import app.event.SingleLiveEvent
import app.prefs.EncryptedPreferences
import app.sms2.BaseViewModel
import navigation.flow.PassCodeSettingStep

class PassCodeSettingViewModel(
    val sharedPrefs: EncryptedPreferences,
    val userRepository: SessionContract
) : BaseViewModel() {

    val passCodeKey = SingleLiveEvent<String>()
    val passCodeTime = SingleLiveEvent<Long>()

    /**
     * The time chosen before a passcode exists; the passcode screen saves it once one is set.
     */
    val pendingPassCodeTime get() = passCodeTime
    val biometricEnabled = SingleLiveEvent<Boolean>()

    init {
        passCodeTime.postValue(0L)
        // Set once here; setBiometricEnabled writes to the repository but never updates this
        // event.
        biometricEnabled.value = userRepository.isLoggedIn()
    }

    fun setBiometricEnabled(enabled: Boolean) {
        userRepository.setVisible(enabled)
    }

    var passCode: String
        get() = sharedPrefs.get(String::class.java, "KEY_PASS_CODE")
        set(value) = sharedPrefs.put(value, "KEY_PASS_CODE")

    fun getPassCodeTime(): Long = sharedPrefs.get(Long::class.java, "KEY_PASS_CODE_TIME")

    fun updatePassCodeKey(nv: PassCodeSettingStep) {
        // Posts the enum's name, for example SETTING_PASS_CODE_TIME, so observers receive a
        // string.
        passCodeKey.value = nv.name
    }

    fun setPassCodeTime(time: Long) {
        sharedPrefs.put(time, "KEY_PASS_CODE_TIME")
    }
}
