/*
 * Click consumer that ignores every view it receives, including null.
 */
package app.campaign.birthday

import android.view.View

object NoOpViewConsumer : Function1<View?, Unit> {

    override fun invoke(p1: View?) {
    }

}
