/*
 * Reacts to a screen code. When it equals ScreenCode.USER_INFO's value, it clears the AppsFlyer
 * customer user id and logs "phone_registration"; any other value, including null, is ignored.
 */
package app.register

import com.appsflyer.AppsFlyerLib
import jp.velmero.feature.auth.register.RegisterFragment
import navigation.flow.ScreenCode

class RegisterAnalyticsCallback(private val fragment: RegisterFragment) : (Any?) -> Unit {
    override fun invoke(screenCode: Any?) {
        if (screenCode == ScreenCode.USER_INFO.value) {
            AppsFlyerLib.getInstance().setCustomerUserId(null)
            AppsFlyerLib.getInstance().logEvent(fragment.requireContext(), "phone_registration", null)
        }
    }
}
