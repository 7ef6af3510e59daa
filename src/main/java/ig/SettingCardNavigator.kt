/*
 * Opens SettingCardActivity, passing the caller's bundle under EXTRA_ARGS. navigate delegates to
 * openSettingCard, so callers that only know Navigator and direct callers reach the same screen.
 */
package ig

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.Navigator
import app.navigator.todo.CardShowNavigator
import jp.velmero.feature.card.setting.SettingCardActivity
import navigation.LockCardService

class SettingCardNavigator : Navigator, LockCardService, CardShowNavigator {

    fun openSettingCard(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, SettingCardActivity::class.java)
        // The receiving activity has to read the bundle under this exact key.
        intent.putExtra(
            "EXTRA_ARGS",
            data
        )
        fromActivity.startActivity(intent)
    }

    /**
     * The bundle is passed on unchanged.
     */
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) = openSettingCard(fromActivity, data)
}
