/*
 * Implements CompanyInfoService by starting UnsubscriptionActivity over the calling activity, with
 * no extras.
 */
package app.company

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.unsubscription.UnsubscriptionActivity

class UnsubscriptionLauncher : CompanyInfoService {
    override fun launch(fromActivity: FragmentActivity) {
        fromActivity.startActivity(Intent(fromActivity, UnsubscriptionActivity::class.java))
    }
}
