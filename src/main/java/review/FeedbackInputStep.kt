/*
 * Shows the free-text feedback dialog and handles its two outcomes. Cancelling records
 * CANCEL_INPUT_FEEDBACK and finishes the handler. Sending records SEND_FEEDBACK with the typed
 * message and hands over to a ThankYouFeedbackStep.
 */
package review

import feedback.FeedbackDialogFragment
import reviewapp.ReviewAction
import reviewapp.ReviewAppHandler

class FeedbackInputStep(val handler:ReviewAppHandler):ReviewStep, FeedbackDialogFragment.FeedbackListener{

    var dialog: FeedbackDialogFragment?=null

    override fun onCancel() {
        handler.recordAction(ReviewAction.CANCEL_INPUT_FEEDBACK,null)
        handler.finish()
    }

    override fun onSend(message: String) {
        handler.recordAction(ReviewAction.SEND_FEEDBACK,message)

        handler.currentStep=ThankYouFeedbackStep(handler).also{it.showThankYouDialog()}
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    fun showDialog(){
        handler.activity.let{activity->
            this.dialog=FeedbackDialogFragment().also{
                // The listener is set before show so that onCancel and onSend reach this step.
                it.listener=this
                it.show(activity.supportFragmentManager,FeedbackInputStep::class.simpleName)
            }

        }
    }
}
