/*
 * Opens ChargeStoreActivity from the given activity and copies every entry of the supplied bundle
 * into the launch intent as extras.
 */
package app.charge.store

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.Navigator
import jp.velmero.feature.charge.store.ChargeStoreActivity

class ChargeStoreNavigator : Navigator {

    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, ChargeStoreActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }

}
