/*
 * Card-creation step screen. It shows API errors from the activity-shared RegisterViewModel and
 * sends the user to the tutorial screen on submit. It builds its binding by hand from
 * fragment_create_card, checking that the required views exist first.
 */
package card.create

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.i1_2
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.register.RegisterViewModel
import app.sms2.BaseSmsFragment
import databinding.CreateCardBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import java.util.concurrent.TimeUnit
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CreateCardFragment : BaseSmsFragment<CreateCardBinding, RegisterViewModel>() {

    /**
     * Koin's activityViewModel gives every fragment of this activity the same RegisterViewModel
     * instance.
     */
    override val viewModel: RegisterViewModel by activityViewModel()

    override fun setupViews() {
    }

    override fun observeData() {
        viewModel.apiErrors.observe(this, NotifyObserver { error -> showApiError(error) })
    }

    override fun loadData() {
        // Submit button opens the tutorial, throttled to one click per second
        addDisposable {
            // binding!! throws if the binding is not yet set when loadData runs.
            val viewClick = (binding!! as CreateCardBinding).btnSubmit.viewClick
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.onNavigate(ScreenCode.TUTORIAL) }
        }
    }


    override fun createBinding(inflater: LayoutInflater): CreateCardBinding {
        // With no parent, the root's XML layout params are not applied.
        val view = inflater.inflate(R.layout.fragment_create_card, null, false)
        // id tracks the view being checked, so the exception names the first one missing.
        var id = R.id.btnSubmit
        val button = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (button != null) {
            id = R.id.mTvDescription
            // mTvDescription is only checked for presence and is not passed to the binding.
            if ((i1_2.l(view, R.id.mTvDescription) as AppCompatTextView?) != null) {
                return CreateCardBinding(view as RelativeLayout, button)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultIndex = 0
    }
}
