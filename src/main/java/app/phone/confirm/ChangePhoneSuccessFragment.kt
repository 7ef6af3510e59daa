/*
 * Shows the success screen at the end of the phone change. A throttled tap on its submit button
 * posts the MAIN step, which the container fragment observes and uses to unwind the flow. The view
 * model is the activity-scoped SettingAccountVM that the other steps share.
 */
package app.phone.confirm

import android.view.LayoutInflater
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.FragmentChangePhoneNumberSuccessBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM

class ChangePhoneSuccessFragment : BaseSmsFragment<FragmentChangePhoneNumberSuccessBinding, SettingAccountVM>() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Activity scope gives this step the same instance as the container, so the step it posts
     * reaches the container's observer.
     */
    private val accountViewModel: SettingAccountVM by activityViewModel()

    override fun setupViews() {

    }

    override fun observeData() {
    }

    override fun loadData() {
        launchJob {
            val source = ViewClickSubscriber(binding.btnSubmit.viewClick)
            // throttleFirst lets the first tap through and drops any others within 1000 ms, so a
            // double tap posts MAIN only once.
            Observable.create(source)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.postChangePhoneNav(PhoneChangeStep.MAIN)
                }

        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentChangePhoneNumberSuccessBinding =
        FragmentChangePhoneNumberSuccessBinding.inflate(inflater)

    override val viewModel: SettingAccountVM get() {
        return accountViewModel
    }
}
