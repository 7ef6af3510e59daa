/*
 * Save handler that runs only when the form is valid: it sets the AppsFlyer customer id and
 * submits the birth date and gender.
 */
package app.userinfo

import android.view.View
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties

class BirthDateSaveListener(val fragment: UserInformationFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (fragment.isFormValid()) {
            fragment.viewModel.currentUser?.let { user ->
                user.id?.let { masterId ->
                    if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                        AppsFlyerLib.getInstance().setCustomerUserId(masterId.toLong().toString())
                    }
                }
            }
            fragment.birthDay?.let {
                // Slashes become dashes, so 2000/01/31 is sent as 2000-01-31. Nothing is sent
                // while birthDay is null.
                fragment.viewModel.updateProfile(it.replace("/", "-"), fragment.gender)
            }

        }
    }
}
