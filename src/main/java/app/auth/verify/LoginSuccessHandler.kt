/*
 * Handles a successful login response: it stores the session token, records the returned user and
 * sets the AppsFlyer customer id if none is set, clears the countdown timer and posts navigation.
 * It then picks one UI outcome from the LoginModel fields. That outcome is the uno branch, the
 * issue-card branch or the default toolbar update at the end, and each earlier branch returns
 * before that default.
 */
package app.auth.verify

import app.api.ApiResponse
import app.config.AppSettings

import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties

import jp.velmero.core.data.models.LoginModel
import jp.velmero.core.data.models.UserModel

class LoginSuccessHandler(
    private val viewModel: LoginViewModel,
    private val phoneNumber: String
) : (ApiResponse<LoginModel>) -> Unit {
    override fun invoke(response: ApiResponse<LoginModel>) {
        AppSettings.sessionToken = (response.data as? LoginModel)?.token
        viewModel.sessionRepository.setVisible(false)
        val user: UserModel? = (response.data as? LoginModel)?.user
        viewModel.sessionRepository.apply {
            user?.let {
                user.id?.let {
                    val userId = it.toLong().toString()
                    // The AppsFlyer customer id is set only while the AppUserId property is still
                    // null.
                    if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                        AppsFlyerLib.getInstance().setCustomerUserId(userId)
                    }
                }
                // Here `it` is the user from the outer let, not the id.
                setUser(it)
                setToken(it.email)
            }
            setTitle(phoneNumber)
        }
        viewModel.timerRepository.clearTime("KEY_TIME_START_COUNT_DOWN")
        viewModel.navigationEvent.postValue(true)
        // A non-blank uno ends handling here; enabledLiveData is set only when unoStatus is "5",
        // and toolbarLiveData is not updated.
        if ((response.data as? LoginModel)?.uno.isNullOrBlank().not() &&
            (response.data as? LoginModel)?.uno?.isNotEmpty() == true
        ) {
            if ((response.data as? LoginModel)?.unoStatus == "5") {
                viewModel.enabledLiveData.setValue(true)
            }
            return
        } else {
            (response.data as? LoginModel)?.issueCard?.let {
                if ((response.data as? LoginModel)?.issueCardUnoStatus != null &&
                    (response.data as? LoginModel)?.issueCardUnoStatus?.isNotBlank() == true
                ) {
                    (response.data as? LoginModel)?.issueCard?.id?.let {
                        // Example: issueCard status "0" with issueCardUnoStatus "8" sets the
                        // toolbar pair's first value to true, posts the card id, then returns.
                        if ((response.data as? LoginModel)?.issueCard?.status == "0" &&
                            ((response.data as? LoginModel)?.issueCardUnoStatus == "7" ||
                                    (response.data as? LoginModel)?.issueCardUnoStatus == "8")
                        ) {
                            viewModel.toolbarLiveData.setValue(Pair(true, (response.data as? LoginModel)?.canIssue))
                            viewModel.errorLiveData.postValue((response.data as? LoginModel)?.issueCard?.id.toString())
                            return
                        }
                        // Whether or not this matches, the return below skips the default toolbar
                        // update.
                        if (((response.data as? LoginModel)?.issueCard?.status == "0" &&
                                    (response.data as? LoginModel)?.issueCardUnoStatus == "1") ||
                            ((response.data as? LoginModel)?.issueCard?.status == "9" &&
                                    (response.data as? LoginModel)?.issueCardUnoStatus == "7") ||
                            (response.data as? LoginModel)?.issueCard?.checkListOfLinkCard() == false
                        ) {
                            viewModel.loadingLiveData.setValue(true)
                            viewModel.errorLiveData.postValue((response.data as? LoginModel)?.issueCard?.id.toString())
                            viewModel.userCard = (response.data as? LoginModel)?.issueCard
                        }
                        return
                    }
                }
            }
        }
        // Reached when uno is blank and there is no issue card, its uno status is blank, or its id
        // is null.
        viewModel.toolbarLiveData.setValue(Pair(false, (response.data as? LoginModel)?.canIssue))
    }
}
