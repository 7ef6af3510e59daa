package app.dorvotor

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import navigation.CardDesignNavigator

/**
 * Navigator responsible for launching the DorvoTorActivity.
 */
class DorvoTorNavigator: CardDesignNavigator {

    /**
     * Launches the campaign card activity with provided arguments.
     *
     * @param fromActivity The current FragmentActivity.
     * @param data Bundle containing necessary navigation arguments.
     */
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, DorvoTorActivity::class.java)
        // The whole bundle is one nested extra; the target must read it under "EXTRA_ARGS".
        intent.putExtra("EXTRA_ARGS", data)
        // The calling activity is not finished, so back returns to it.
        fromActivity.startActivity(intent)
    }

}
