/*
 * Asks the user to rate the app in the store through a confirm dialog. Accepting records
 * REVIEW_IN_STORE, finishes the handler and then opens the app's store listing. Declining records
 * CANCEL_ASKING_STORE_REVIEW and finishes. Neither branch sets a next step, so the flow ends here.
 */
package review

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.dialog.ConfirmDialogFragment
import jp.velmero.R
import reviewapp.ReviewAction
import reviewapp.ReviewAppHandler

class RateAppStep(val handler:ReviewAppHandler):ReviewStep, ConfirmDialogFragment.ConfirmListener {

    var dialog: ConfirmDialogFragment?=null

    override fun onPositive() {
        handler.recordAction(ReviewAction.REVIEW_IN_STORE,null)

        // The handler is finished before the store intent starts, so the record and the finish
        // still happen if starting the intent throws.
        handler.finish()

        handler.activity.let{activity->
            // start store
            val appPackageName =activity.applicationContext.packageName
            try{
                val uri=Uri.parse("market://details?id=$appPackageName")
                val intent=Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }catch (e: ActivityNotFoundException){
                // other than google play, start with web url
                val uri=Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                val intent=Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }

        }
    }

    override fun onNegative() {
        handler.recordAction(ReviewAction.CANCEL_ASKING_STORE_REVIEW,null)
        handler.finish()
    }

    override fun dismissDialog() {
        dialog?.dismiss()

    }

    fun showDialog(){
        handler.activity.let{activity->
            val title=activity.getString(R.string.please_support_torvatix_title)
            val message=activity.getString(R.string.support_torvatix_content)
            val negative=activity.getString(R.string.review_later_button_title)
            val positive=activity.getString(R.string.review_support_button_title)
            this.dialog=ConfirmDialogFragment.create(title,message,positive,negative,this).also{it.show(activity.supportFragmentManager,RateAppStep::class.simpleName)}

        }
    }
}
