/*
 * Navigation service that opens LinkCardActivity from the given activity, attaching the caller's
 * bundle as the EXTRA_ARGS extra, so the receiving screen must read that key.
 */
package app.linkcard

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.CardNavigationService
import jp.velmero.feature.card.register_link_ultra_card.LinkCardActivity

class LinkCardNavigator : CardNavigationService {
    override fun launch(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, LinkCardActivity::class.java)
        intent.putExtra("EXTRA_ARGS", data)
        fromActivity.startActivity(intent)
    }
}
