/*
 * Starts ChargePayeasyActivity from the given activity, copying every entry of the bundle into the
 * intent's extras so that the screen receives the caller's data.
 */
package charge.payeasy

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigator.payment.CardNavigator
import jp.velmero.feature.charge.payeasy.ChargePayeasyActivity

class PayEasyActivityLauncher : CardNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, ChargePayeasyActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
