/*
 * Shows a screen whose only action is the next button. loadData subscribes to its clicks and sends
 * each accepted click to FinishClickHandler, which picks the finishing step from the shared view
 * model. onResume posts step 3 with the card issuance procedure title, and setupViews and
 * observeData are left empty.
 */
package app.identify

import android.view.LayoutInflater
import app.dialog.RxFunctionAdapter
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import app.ui.MiscUtils
import databinding.PublishCardBinding
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

class PublishCardFragment : BaseSmsFragment<PublishCardBinding, IdentifyViewModel>() {
    override val viewModel: IdentifyViewModel by activityViewModel()

    override fun setupViews() {}

    override fun observeData() {
    }

    override fun loadData() {
        launchJob {
            // Clicks on the next button, at most one per second
            val viewClick = binding.btnNext.viewClick
            // throttleFirst keeps the first click and drops any others in the next 1000 ms, so a
            // double tap navigates only once.
            val clicks = MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(viewClick)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )
            clicks.subscribe(RxFunctionAdapter(0, FinishClickHandler(this@PublishCardFragment)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.postErrorResult(
            3,
            resources.getString(R.string.text_card_issuance_procedure)
        )
    }

    override fun createBinding(inflater: LayoutInflater): PublishCardBinding {
        return PublishCardBinding.inflate(inflater)
    }
}
