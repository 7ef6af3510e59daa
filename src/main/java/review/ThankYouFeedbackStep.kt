/*
 * Shows a single-button thank-you alert after feedback has been sent, and confirming it finishes
 * the handler.
 */
package review

import app.dialog.AlertDialogFragment
import jp.velmero.R
import reviewapp.ReviewAppHandler

class ThankYouFeedbackStep(val handler: ReviewAppHandler): ReviewStep, AlertDialogFragment.Factory.Callback{
    var dialog: AlertDialogFragment?=null

    /**
     * No action is recorded here; confirming only ends the flow.
     */
    override fun onConfirmed(){
        handler.finish()
    }

    fun showThankYouDialog(){
        handler.activity.let{activity->
            dialog= AlertDialogFragment.newInstance(activity.getString(R.string.thank_you_your_feedback_title),activity.getString(R.string.thank_you_your_feedback_content),activity.getString(R.string.button_confirmation),this)
            // The non-null assertion holds because dialog was assigned on the line above.
            dialog!!.show(activity.supportFragmentManager,ThankYouFeedbackStep::class.simpleName)
        }
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }
}
