/*
 * The step where the user confirms the old and new phone numbers. Submit is enabled through
 * bindInputs on the two phone fields, and taps are throttled through a ClickSubscriber. When
 * smsVerifyResult emits on the shared view model, the fragment posts the success step, and the
 * container then shows ChangePhoneSuccessFragment. Errors on apiErrors are shown through
 * showApiError.
 */
package app.phone.confirm

import android.annotation.SuppressLint
import android.view.LayoutInflater
import app.api.ApiResponse
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.FragmentConfirmPhoneNumberBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.Calendar
import jp.velmero.feature.charge.gift_code.bindInputs
import java.util.Locale
import java.util.concurrent.TimeUnit
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import ui.contract.ToolbarCallbacks

class ConfirmPhoneNumberFragment : BaseSmsFragment<FragmentConfirmPhoneNumberBinding, SettingAccountVM>(), ToolbarCallbacks {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Shared with the container and the other steps, so the navigation and results seen here are
     * the same ones they post and observe.
     */
    private val accountViewModel: SettingAccountVM by activityViewModel()
    /**
     * A Calendar set to the Japan locale, read in setupViews for the current date.
     */
    private val calendar = Calendar.getInstance(Locale.JAPAN)

    // Not assigned in this fragment; stays empty until a birth day is set
    private var mBirthDayString: String = ""

    @SuppressLint("CheckResult")
    override fun setupViews() {
        binding.fieldContainer.listenerKeyboard = this
        // The old-number field gets focus first, so input starts there.
        binding.edtPhoneNumberOld.requestFocus()

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Ties the submit button's state to both phone fields together.
        binding.btnSubmit.bindInputs(listOf(binding.edtPhoneNumberOld, binding.edtPhoneNumberNew))
    }

    override fun observeData() {
        // Any emission moves the flow on, whatever the response payload is. The container then
        // adds the success fragment.
        viewModel.smsVerifyResult.observe(this, NotifyObserver { apiResponse: ApiResponse<Any>? ->
            viewModel.postChangePhoneNav(PhoneChangeStep.CHANGE_PHONE_NUMBER_SUCCESS)
        })
        viewModel.apiErrors.observe(
            this,
            NotifyObserver { throwable: Throwable ->
                showApiError(
                    throwable
                )
            })
    }

    /**
     * The loading hooks are overridden as no-ops, so this screen shows no loading indicator of its
     * own.
     */
    override fun showLoading2() {}

    override fun hideLoading2() {}
    override fun loadData() {
        launchJob {
            // When the network is unavailable, the listener calls refresh on this fragment.
            val sources = ClickSubscriber(binding.btnSubmit.viewClick, ConfirmPhoneActionListener(this), 0)
            Observable.create(sources)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A tap does nothing until changePhoneResult holds a value.
                    val changePhoneModel =
                        viewModel.changePhoneResult.value ?: return@subscribe

                    val phoneNumber = changePhoneModel.phoneNumber
                    val birthDay = mBirthDayString
                }
        }
        binding.edtPhoneNumberNew.setOnEditorActionListener(EditorActionListener())
    }

    override fun createBinding(inflater: LayoutInflater): FragmentConfirmPhoneNumberBinding =
        FragmentConfirmPhoneNumberBinding.inflate(inflater)

    override val viewModel: SettingAccountVM get() {
        return accountViewModel
    }

}
