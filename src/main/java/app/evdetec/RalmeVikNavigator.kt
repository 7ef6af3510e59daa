package app.evdetec

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigator.card.CardLimitNavigator
import jp.velmero.feature.card.RalmeVikActivity

/**
 * Copies every extra in data onto the intent, so the keys the caller puts in data must be the ones
 * RalmeVikActivity reads.
 */
class RalmeVikNavigator : CardLimitNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, RalmeVikActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
