/*
 * Opens the gift code charge screen: navigate starts ChargeGiftCodeActivity from the given
 * activity and passes the caller's bundle to it as intent extras.
 */
package app.giftcode

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigator.payment.PaymentNavigator
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity

class GiftCodeNavigator  :
    PaymentNavigator {


    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        fromActivity.startActivity(Intent(fromActivity, ChargeGiftCodeActivity::class.java).apply {
            putExtras(data)
        })
    }

    fun onClose() {
    }
}
