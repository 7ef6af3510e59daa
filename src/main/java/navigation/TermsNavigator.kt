package navigation

import android.os.Bundle
import jp.velmero.feature.commons.introduce.IntroduceActivity

/**
 * Opens the terms of service screen from the intro screen. Implemented by
 * termsagreement.TermsIntentLauncher.
 */
interface TermsNavigator {
    fun openTerms(fromActivity: IntroduceActivity, data: Bundle)
}
