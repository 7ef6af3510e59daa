/*
 * Implements the ActivityNavigator contract by starting one of two Bratenex screens from the
 * caller's FragmentActivity. Each method sends the caller's Bundle on unchanged as intent extras.
 */
package app.charge.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigator.ActivityNavigator
import jp.velmero.feature.charge.bratenex.BratenexChargeActivity
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity

class BratenexActivityNavigator : ActivityNavigator {
    override fun startBratenexCharge(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, BratenexChargeActivity::class.java)
        // putExtras copies every key in data into the intent, so the started screen reads the
        // caller's own keys as extras.
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }

    override fun startBratenexPayment(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, BratenexPaymentActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
