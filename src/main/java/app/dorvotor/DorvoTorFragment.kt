/*
 * Shows the campaign card type screen. createBinding requires three views before building the
 * binding. onResume posts a result with fixed text through the view model. loadData turns clicks
 * on the next button into a throttled stream handed to FinishAllClickHandler. setupViews and
 * observeData do nothing.
 */
package app.dorvotor

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dorvotor.databinding.DorvoTorBinding
import app.dialog.RxFunctionAdapter
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.protobuf.i1_2

/**
 * Fragment showing the campaign card type screen with a button to go on.
 */
class DorvoTorFragment: BaseSmsFragment<DorvoTorBinding, DorvoTorViewModel>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * state.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    override fun setupViews() {
        // No views to configure
    }

    override fun observeData() {
        // Nothing to observe here
    }

    /**
     * Registers the throttled click handler of the next button.
     */
    override fun loadData() {
        launchJob {
            val viewClick = binding.btnNext.viewClick
            // throttleFirst passes the first click and drops others for 1000 ms, so a quick double
            // tap runs the handler once, on the main thread.
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFunctionAdapter(0, FinishAllClickHandler(this@DorvoTorFragment)))
        }
    }

    companion object{
        private const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the result is posted
        // again each time.
        viewModel.postErrorResult(3, getString(R.string.text_card_issuance_procedure))
    }

    override fun createBinding(inflater: LayoutInflater): DorvoTorBinding {
        val view = inflater.inflate(R.layout.fragment_publish_campaign_card_type, null, false)
        // Id of the view that is checked next; reported when it is missing
        var missingId = R.id.btnNext
        // Views are checked in the order btnNext, imgTutorial, tvDescription, and missingId moves
        // forward before each check. For example, if btnNext is found but imgTutorial is not, the
        // exception names imgTutorial.
        val button = i1_2.l(view, R.id.btnNext) as BottomButton?
        if (button != null) {
            missingId = R.id.imgTutorial
            if (i1_2.l(view, R.id.imgTutorial) as AppCompatImageView? != null) {
                missingId = R.id.tvDescription
                if (i1_2.l(view, R.id.tvDescription) as AppCompatTextView? != null) {
                    // Only the root and the button go into the binding; the other two views are
                    // checked for presence only.
                    return DorvoTorBinding(view as ConstraintLayout, button)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
