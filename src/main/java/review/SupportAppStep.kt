/*
 * Asks a yes/no question that has no title and uses the message from the given SeqModel in
 * emphasized text. Yes leads to RateAppStep and no leads to AskFeedbackStep. Each next step's
 * dialog is shown before that step becomes the handler's current step.
 */
package review

import app.dialog.ConfirmDialogFragment
import jp.velmero.R
import jp.velmero.core.data.models.SeqModel
import reviewapp.ReviewAppHandler

class SupportAppStep(val handler:ReviewAppHandler, val seq: SeqModel):ReviewStep, ConfirmDialogFragment.ConfirmListener {

    var dialog: ConfirmDialogFragment?=null

    override fun onPositive() {
        handler.currentStep=RateAppStep(handler).also{it.showDialog()}

    }

    override fun onNegative() {
        handler.currentStep=AskFeedbackStep(handler).also{it.showDialog()}
    }

    override fun dismissDialog() {
        dialog?.dismiss()
        // Clearing the reference makes a repeated call do nothing.
        dialog=null
    }

    fun showDialog(){
        handler.activity.let{activity->
            val message=seq.message
            val negative=activity.getString(R.string.action_no_jp)
            val positive=activity.getString(R.string.action_yes_jp)

            this.dialog=ConfirmDialogFragment.create(null,message,positive,negative,this,fontStyle=ConfirmDialogFragment.TextStyle.EMPHASIZE).also{it.show(activity.supportFragmentManager,SupportAppStep::class.simpleName)}

        }
    }
}
