/*
 * Passes every Throwable it is invoked with to the activity's handleApiError.
 */
package introduce

import jp.velmero.feature.commons.introduce.IntroduceActivity

class ErrorHandler(private val activity: IntroduceActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.handleApiError(t)
    }
}
