package app.identify

import android.view.LayoutInflater
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.PublishCardBinding
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

/**
 * Screen whose next button ends the identify flow, choosing the end step from whether the front
 * image was uploaded.
 */
class PublishCardFragment : BaseSmsFragment<PublishCardBinding>() {
    internal val viewModel: TelsaVoTodoListVM by activityViewModel()

    override fun setupViews() {}

    override fun observeData() {
    }

    override fun loadData() {
        // The click stream is set up inside launchJob instead of directly in loadData.
        launchJob {
            // Clicks on the next button, at most one per second
            val viewClick = binding.btnNext.viewClick
            val clicks = a9.c_2.i(
                sc.d(ViewClickSubscriber(viewClick)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )
            // Every throttled click goes to FinishClickHandler, which reads the view model at
            // click time.
            clicks.k(FinishClickHandler(this@PublishCardFragment), mc.a_2.e, mc.a_2.c)
        }
    }

    override fun onResume() {
        // super runs first; each resume then hands the host 3 with the procedure title.
        super.onResume()
        viewModel.postErrorResult(
            3,
            resources.getString(R.string.text_card_issuance_procedure)
        )
    }

    override fun createBinding(inflater: LayoutInflater): PublishCardBinding {
        return PublishCardBinding.inflate(inflater)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
