package telsavo

import android.content.Context
import android.content.Intent
import app.navigator.card.DesignSelectNavigator
import jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity

/**
 * The home card's design and card-type button: opens the card application, whose first steps
 * choose the card type and its design. show() is handed no screen, so the application context
 * starts it in a new task.
 */
class DesignSelectLauncher(private val context: Context) : DesignSelectNavigator {
    override fun show() {
        val intent = Intent(context, CreateCardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
