/*
 * Starts CreateCardActivity from the given activity and passes the caller's bundle along without
 * changing it.
 */
package telsavo

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity
import navigation.ActivityLauncher

class CreateCardLauncher : ActivityLauncher {
    override fun launch(
        fromActivity: FragmentActivity,
        data: Bundle,
    ) {
        val intent = Intent(fromActivity, CreateCardActivity::class.java)
        // The whole bundle is stored under the single EXTRA_ARGS key.
        intent.putExtra("EXTRA_ARGS", data)
        fromActivity.startActivity(intent)
    }
}
