/*
 * Asks the user whether they want to give feedback through a yes/no confirm dialog, with this step
 * as its listener. Yes moves the handler to a FeedbackInputStep, whose dialog is shown before it
 * becomes the handler's current step. No records CANCEL_ASKING_FEEDBACK with no payload and
 * finishes the handler.
 */
package review

import app.dialog.ConfirmDialogFragment
import jp.velmero.R
import reviewapp.ReviewAction
import reviewapp.ReviewAppHandler

class AskFeedbackStep(val handler: ReviewAppHandler):ReviewStep, ConfirmDialogFragment.ConfirmListener{

    var dialog: ConfirmDialogFragment?=null

    override fun onPositive() {
        handler.currentStep=FeedbackInputStep(handler).also{it.showDialog()}
    }

    override fun onNegative() {
        handler.recordAction(ReviewAction.CANCEL_ASKING_FEEDBACK,null)
        handler.finish()
    }

    /**
     * Does nothing if showDialog was never called, since dialog stays null until then.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
    }

    fun showDialog(){
        handler.activity.let{activity->
            val title=activity.getString(R.string.asking_feed_back_title)
            val message=activity.getString(R.string.asking_feedback_content)
            val negative=activity.getString(R.string.action_no_jp)
            val positive=activity.getString(R.string.action_yes_jp)
            // create takes positive before negative, the reverse of the order they are read
            // above.
            this.dialog=ConfirmDialogFragment.create(title,message,positive,negative,this).also{it.show(activity.supportFragmentManager,AskFeedbackStep::class.simpleName)}


        }
    }
}
