/*
 * Opens the terms screen from the intro activity, copying every extra in the given bundle onto the
 * launch intent.
 */
package termsagreement

import android.content.Intent
import android.os.Bundle
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.term_and_service.TermAndServicesActivity
import navigation.TermsNavigator

class TermsIntentLauncher : TermsNavigator {

    override fun openTerms(fromActivity: IntroduceActivity, data: Bundle) {
        val intent = Intent(fromActivity, TermAndServicesActivity::class.java)
        // putExtras copies the bundle's entries into the intent. Later changes to the bundle do
        // not reach the started activity.
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }

}
