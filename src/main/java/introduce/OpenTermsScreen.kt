/*
 * Ignores the terms response it receives and opens the terms screen through the activity's
 * commonService with an empty Bundle.
 */
package introduce

import android.os.Bundle
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel
import jp.velmero.feature.commons.introduce.IntroduceActivity

class OpenTermsScreen(private val activity: IntroduceActivity) : (TermAndServiceResponseModel) -> Unit {
    override fun invoke(it: TermAndServiceResponseModel) {
        activity.commonService.value.openTerms(activity, Bundle())
    }
}
