/*
 * On a click, logs an AppsFlyer event with the user's token, reads the entered gift code and
 * starts a view-model job built from that code.
 */
package jp.velmero.feature.charge.gift_code

import android.view.View
import com.appsflyer.AppsFlyerLib
import app.giftcode.SubscriptionFactory
import zg.InputScreenBinding

internal class GiftCodeChargeClickHandler(
    private val activity: ChargeGiftCodeActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A missing token is logged as an empty string instead of null.
        val uno = activity.viewModel.userRepository.getToken().orEmpty()
        AppsFlyerLib.getInstance().logEvent(
            activity,
            "charge_request_giftcode",
            hashMapOf<String, Any>("uno_information" to uno)
        )
        // viewBinding must be an InputScreenBinding, or this cast throws; an empty field yields an
        // empty code.
        val giftCode = (activity.viewBinding as InputScreenBinding)
            .passCodeInput
            .text
            .toString()
        val viewModel = activity.viewModel
        viewModel.launchJob(
            SubscriptionFactory(viewModel, giftCode)
        )
    }
}
