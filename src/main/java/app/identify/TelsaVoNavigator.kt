/*
 * Navigator that starts TelsaVoTodoListActivity from the given activity and passes the whole
 * bundle as a single EXTRA_ARGS extra.
 */
package app.identify

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import navigation.CardSelectNavigator
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity

class TelsaVoNavigator : CardSelectNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val navigateIntent = Intent(fromActivity, TelsaVoTodoListActivity::class.java)
        // Because the bundle is nested under EXTRA_ARGS, its entries are not top-level extras of
        // the intent.
        navigateIntent.putExtra("EXTRA_ARGS", data)
        fromActivity.startActivity(navigateIntent)
    }
}
