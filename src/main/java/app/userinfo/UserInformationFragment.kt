/*
 * Registration screen that collects a birthday and a gender, then accepts the terms and offers a
 * card dialog. setupViews seeds the birthday hint, the calendar and the default male selection.
 * loadData sends each throttled click stream to its listener class, and those classes share this
 * fragment's public fields: calendar, gender, birthDay and datePickerSheet. observeData reacts to
 * authResult and registerResult. Any failure is pushed into apiErrors, where the observer either
 * opens the maintenance screen on a 503 or shows the error.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.card.ui.CardDialogFragment
import app.dialog.FunctionAdapter
import app.dialog.RxFunctionAdapter
import app.ads.ConsumerAdapter
import app.extensions.ActionConsumer
import app.extensions.bindLiveData
import app.extensions.navigateToMaintenance
import app.extensions.subscribeAndObserveSingle
import app.format.ClickSubscriber
import app.format.throttleClicks
import app.format.DateTextUtils
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.models.card.Gender
import app.net.LambdaAdapter
import app.register.AuthFlowSubscriptionFactory
import app.register.RegisterViewModel
import app.sms2.BaseSmsFragment
import app.ui.dialog.DatePickerBottomSheet
import ui.contract.ToolbarCallbacks
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.databinding.FragmentUserInformationBinding
import jp.velmero.feature.auth.register.RegisterActivity
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UserInformationFragment : BaseSmsFragment<FragmentUserInformationBinding, RegisterViewModel>(),
    CardDialogFragment.CardDialogCallbacks {
    /**
     * Koin's activityViewModel scopes this to the host activity, so other fragments of the same
     * activity share the instance.
     */
    override val viewModel: RegisterViewModel by activityViewModel()

    @JvmField
    var birthDay: String? = null
    /**
     * Holds the sheet opened from the birthday field so that removeDatePickerSheet and
     * onDestroyView can close it.
     */
    var datePickerSheet: DatePickerBottomSheet? = null
    @JvmField
    val calendar: Calendar = Calendar.getInstance(Locale.JAPAN)
    @JvmField
    var gender = Gender.MALE.value

    override fun createBinding(inflater: LayoutInflater): FragmentUserInformationBinding =
        FragmentUserInformationBinding.inflate(inflater)

    /**
     * Returns true only when validateBirthDay yields an empty string and, while layoutDescription
     * is visible, cbBirthday is selected. Any other validator result returns false. For example,
     * with the description hidden, a passing day returns true whatever the checkbox state.
     */
    fun isFormValid(): Boolean {
        val day = this.binding.layoutBirth.edtInputBirthDay.text.toString()
        if (InputValidator.validateBirthDay(requireContext(), day) == "") {
            if (binding.layoutBirth.layoutDescription.isShown) {
                if (!binding.layoutBirth.cbBirthday.isSelected) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun removeDatePickerSheet() {
        // Uses the same class-name tag that the birthday click uses in show, so only that sheet is
        // found. When nothing is found, no transaction runs and datePickerSheet is left as it is.
        childFragmentManager.findFragmentByTag(DatePickerBottomSheet::class.java.name)?.let { sheet ->
            childFragmentManager.beginTransaction().apply {
                remove(sheet)
            }.commit()
            datePickerSheet = null
        }
    }

    @SuppressLint("CheckResult")
    override fun setupViews() {
        binding.layoutBirth.edtInputBirthDay.hint = DateTextUtils.initialDateString()
        // Parses whatever the field currently displays, so the picker's first open starts from
        // that date.
        calendar.time = DateTextUtils.parseDisplayedDate(binding.layoutBirth.edtInputBirthDay)
        // The keyboard listener's loading callbacks are deliberately empty bodies.
        binding.layout.listenerKeyboard = object : ToolbarCallbacks { override fun showLoading2() {}; override fun hideLoading2() {} }
        selectGender(binding.tvMale)
    }

    @SuppressLint("CheckResult")
    override fun observeData() {
        // Each auth result adds a subscription from AuthFlowSubscriptionFactory to the view
        // model's disposables and logs the AppsFlyer completion event.
        viewModel.authResult.observe(this, NotifyObserver {
            viewModel.addDisposable(AuthFlowSubscriptionFactory(viewModel))
            AppsFlyerLib.getInstance().logEvent(requireContext(), "af_complete_registration", null)
        })

        viewModel.registerResult.observe(this, NotifyObserver {
            // Terms are accepted only while the fragment has a context. The android ID, the stored
            // terms version (or an empty string when none is stored) and the platform and app
            // strings are sent. Loading state is bound to viewModel.loading.
            context?.let {
                val androidID: String = Settings.Secure.getString(
                    requireContext().applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val version =
                    viewModel.localDataRepository.getTermAndServices()?.version ?: ""
                viewModel.termAndServicesRepository.acceptTerms("android", androidID, "1.3.11", version)
                    .subscribeAndObserveSingle(viewModel.schedulerProvider)
                    .bindLiveData(viewModel.loading)
                    .subscribe({
                        viewModel.loadRegisterData()
                        // The success arrives asynchronously, so the context is checked again
                        // before a dialog is shown on childFragmentManager.
                        if (context != null) {
                            val newCardDialog = CardDialogFragment().apply {
                                arguments = bundleOf("CAN_ISSUE_ARG" to true)
                            }
                            newCardDialog.show(
                                childFragmentManager,
                                CardDialogFragment::class.simpleName
                            )
                        }
                    }, {
                        // Routing the failure through apiErrors lets the observer below choose
                        // between the maintenance screen and the normal error display.
                        viewModel.apiErrors.setValue(it)
                    })
            }
            (activity as? RegisterActivity)?.registerUserIdentity()
        })

        viewModel.apiErrors.observe(this, NotifyObserver {
            when (it) {
                is RetrofitException -> {
                    val exception: RetrofitException = it
                    // Only a 503 RetrofitException leads to maintenance, carrying fieldMessage
                    // under KEY_MESSAGE; if activity is null at that moment nothing is shown.
                    // Other codes and other throwables go to showApiError.
                    if (exception.code == 503) {
                        activity?.let { act ->
                            navigateToMaintenance(act, Bundle().apply {
                                putString(
                                    "KEY_MESSAGE", exception.fieldMessage
                                )
                            })
                        }
                    } else showApiError(it)
                }

                else -> showApiError(it)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        launchJob {
            // throttleFirst keeps the first submit click in each 1000 ms window and drops the
            // rest, then delivers on the main thread to BirthDateSaveListener. ActionListener
            // gives ClickSubscriber a way to refresh this fragment.
            val clickObservable = Observable.create(
                ClickSubscriber(
                    binding.btnSubmit.viewClick,
                    ActionListener(this@UserInformationFragment),
                    0
                )
            ).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            clickObservable.subscribe(RxFunctionAdapter(6, BirthDateSaveListener(this@UserInformationFragment)))
        }
        launchJob {
            // Each gender view's throttled clicks go to its own listener class through a different
            // adapter wrapper; the casts fit the listeners to the adapters' function types.
            binding.tvMale.throttleClicks()
                .subscribe(
                    FunctionAdapter(
                        4,
                        ConfirmClickListener(this@UserInformationFragment) as (Any?) -> Any?
                    )
                )
            binding.tvFemale.throttleClicks()
                .subscribe(
                    LambdaAdapter(
                        7,
                        BackClickListener(this@UserInformationFragment) as (Any?) -> Any?
                    )
                )
            binding.tvUnknown.throttleClicks()
                .subscribe(
                    ConsumerAdapter(
                        6,
                        NextClickListener(this@UserInformationFragment) as (Any?) -> Unit
                    )
                )
        }
        launchJob {
            // The confirm-birthday row uses the same 1000 ms first-click throttle before reaching
            // SelectToggleListener.
            Observable.create(
                ViewClickSubscriber(
                    binding.layoutBirth.lnConfirmBirthDay
                )
            ).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer(5, SelectToggleListener(
                    this@UserInformationFragment
                ) as (Any?) -> Unit))
        }
        // A hand-rolled debounce ignores a click within 300 ms of the last accepted one. The first
        // click always passes because lastClickTime starts at 0. With accepted clicks at 1000 and
        // then 1200, the second is dropped since 200 is not above 300; lastClickTime changes only
        // on accepted clicks.
        binding.layoutBirth.edtInputBirthDay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 300) {
                    val datePickerBottomSheet = DatePickerBottomSheet(DatePickListener(this@UserInformationFragment)).apply {
                        arguments = Bundle().apply {
                            // The picker receives the current calendar millis to start from, and
                            // DatePickListener gets the chosen date back.
                            putLong("extra_fragment_bottom_sheet_send_data", this@UserInformationFragment.calendar.timeInMillis)
                        }
                    }
                    datePickerSheet = datePickerBottomSheet
                    datePickerBottomSheet.show(
                        childFragmentManager,
                        DatePickerBottomSheet::class.java.name
                    )
                    lastClickTime = clickTime
                }
            }
        })
    }

    /**
     * Resets all three views to unselected gray, then highlights the matching one in white and
     * stores its gender value. A view that is none of the three leaves all of them unselected and
     * gender unchanged.
     */
    fun selectGender(view: View) {
        binding.tvMale.apply {
            isSelected = false
            setTextColor(resources.getColor(R.color.K_C3CBCA_gray))
        }
        binding.tvFemale.apply {
            isSelected = false
            setTextColor(resources.getColor(R.color.K_C3CBCA_gray))
        }
        binding.tvUnknown.apply {
            isSelected = false
            setTextColor(resources.getColor(R.color.K_C3CBCA_gray))
        }
        when (view) {
            binding.tvMale -> {
                binding.tvMale.apply {
                    isSelected = true
                    gender = Gender.MALE.value
                    setTextColor(resources.getColor(R.color.colorWhite))
                }
            }
            binding.tvFemale -> {
                binding.tvFemale.apply {
                    isSelected = true
                    gender = Gender.FEMALE.value
                    setTextColor(resources.getColor(R.color.colorWhite))
                }
            }
            binding.tvUnknown -> {
                binding.tvUnknown.apply {
                    isSelected = true
                    gender = Gender.OTHERS.value
                    setTextColor(resources.getColor(R.color.colorWhite))
                }
            }
        }
    }

    override fun onActivate() {
        viewModel.onNavigate(ScreenCode.CREATE_CARD)
    }

    override fun onSkip() {
        // Register data is reloaded before navigating to ALREADY_CARD, whereas onActivate
        // navigates to CREATE_CARD without a reload.
        viewModel.loadRegisterData()
        viewModel.onNavigate(ScreenCode.ALREADY_CARD)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed and cleared only while its dialog is showing; otherwise the
        // reference is kept.
        datePickerSheet?.let { sheet ->
            if (sheet.dialog?.isShowing == true) {
                sheet.dismiss()
                datePickerSheet = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when there is no current user or its id is null. The AppsFlyer customer user id
        // is set only if no AppUserId property is stored yet, so an existing value is never
        // replaced.
        viewModel.currentUser?.let { user ->
            user.id?.toLong()?.let { id ->
                val userId = id.toString()
                if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                    AppsFlyerLib.getInstance().setCustomerUserId(userId)
                }
            }
        }
    }

    companion object {
        private const val GENDER_UNSET = 0
    }
}
