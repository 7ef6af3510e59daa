/*
 * Opens ActiveRealCardActivity from the given activity and hands it any bundle as one nested
 * extra.
 */
package app.card_activation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import navigation.CardApplicationNavigator
import jp.velmero.feature.card.card_activation.ActiveRealCardActivity

class ActiveRealCardNavigator : CardApplicationNavigator {
    override fun navigate(fromActivity: FragmentActivity, bundle: Bundle?) {
        val i = Intent(fromActivity, ActiveRealCardActivity::class.java)
        if (bundle != null) {
            // The whole bundle sits under EXTRA_ARGS and is read back as one Bundle; a null bundle
            // adds no extra.
            i.putExtra("EXTRA_ARGS", bundle)
        }
        fromActivity.startActivity(i)
    }
}
