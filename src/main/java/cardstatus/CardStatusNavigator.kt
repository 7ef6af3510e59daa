/*
 * Implements card activation navigation by starting StatusRegisterCardActivity from the given
 * activity and passing the caller's bundle whole under one extra.
 */
package cardstatus

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.main.card.status_register_card.StatusRegisterCardActivity
import navigation.CardActivationNavigator

class CardStatusNavigator : CardActivationNavigator {
    override fun open(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, StatusRegisterCardActivity::class.java)
        // The target activity must read the bundle back under this same EXTRA_ARGS key.
        intent.putExtra(
            "EXTRA_ARGS",
            data
        )
        fromActivity.startActivity(intent)
    }
}
