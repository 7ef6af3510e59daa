package app.giftcode

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.GiftCodeNavigatorContract
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity

class GiftCodeNavigator  :
    GiftCodeNavigatorContract {


    /**
     * Every entry in data becomes an extra on the intent, so ChargeGiftCodeActivity receives them
     * unchanged.
     */
    override fun navigateToGiftCode(fromActivity: FragmentActivity, data: Bundle) {
        fromActivity.startActivity(Intent(fromActivity, ChargeGiftCodeActivity::class.java).apply {
            putExtras(data)
        })
    }

    /**
     * Intentionally empty; there is nothing to close here.
     */
    override fun onClose() {
    }
}
