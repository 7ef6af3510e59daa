/*
 * IssuanceNavigator that starts ChargeObvoTraActivity from the given activity. Every entry of the
 * supplied Bundle is copied into the Intent's extras, so callers pass the charge arguments through
 * that Bundle.
 */
package app.charge

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import jp.velmero.feature.charge.obvotra.ChargeObvoTraActivity

import app.navigator.payment.IssuanceNavigator

class ChargeObvoTraNavigator : IssuanceNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        fromActivity.startActivity(
            Intent(fromActivity, ChargeObvoTraActivity::class.java).apply {
                putExtras(data)
            }
        )
    }
}
