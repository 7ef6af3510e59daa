/*
 * Builds the introduction screen: a paged slider with a circle indicator, a login link inside a
 * text line, and a register button. Every later method casts the result of createBinding back to
 * ActivityIntroduceBinding. initViews connects the pager, can show a logout dialog from the intent
 * extras, and may start a view-model job. setupContent turns register taps into a throttled
 * latest-terms request, saves the response through the view model, and then opens the terms
 * screen.
 */
package jp.velmero.feature.commons.introduce

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.sms2.BaseActivity
import com.appsflyer.AppsFlyerLib
import app.dialog.AlertDialogFragment
import app.dialog.DialogLauncher
import app.format.ViewClickSubscriber
import app.extensions.enableView
import app.extensions.observeOnScheduler
import app.extensions.setClickablePart
import app.extensions.subscribeOnScheduler
import introduce.BuildTermsSource
import introduce.ErrorHandler
import introduce.IntroducePagerAdapter
import introduce.IntroduceViewModel
import introduce.LoginClickHandler
import introduce.OpenTermsScreen
import introduce.SaveTermsResponse
import introducebinding.ActivityIntroduceBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.R
import jp.velmero.core.widget.circleIndicator.CircleIndicator
import jp.velmero.core.widget.viewInApp.BottomButton
import login.LoginNavigator
import navigation.TermsNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.protobuf.i1_2

class IntroduceActivity : BaseActivity<ActivityIntroduceBinding, IntroduceViewModel>() {
    override val viewModel: IntroduceViewModel by viewModel<IntroduceViewModel>()
    val commonService: Lazy<TermsNavigator> = inject()
    val pushService: Lazy<LoginNavigator> = inject()

    /**
     * Assigned in initViews, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapterIntroduce: IntroducePagerAdapter

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Each required child is checked in turn, and the first one missing ends the chain. For
     * example, if the button and indicator exist but the slider-page layout does not, the
     * exception names that layout's id. The slider-page layout is only checked and is not passed
     * to the binding.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityIntroduceBinding {
        val view = inflater.inflate(R.layout.activity_introduce, null, false)
        // Id of the required child that is looked up next; reported if it is missing
        var missingId = R.id.btnRegister
        val btnRegister = i1_2.l(view, R.id.btnRegister) as BottomButton?
        if (btnRegister != null) {
            missingId = R.id.circleIndicatorIntroduce
            val circleIndicatorIntroduce = i1_2.l(view, R.id.circleIndicatorIntroduce) as CircleIndicator?
            if (circleIndicatorIntroduce != null) {
                missingId = R.id.constraintLayoutSliderPageIntroduce
                if ((i1_2.l(view, R.id.constraintLayoutSliderPageIntroduce) as LinearLayoutCompat?) != null) {
                    missingId = R.id.tvLogin
                    val tvLogin = i1_2.l(view, R.id.tvLogin) as AppCompatTextView?
                    if (tvLogin != null) {
                        missingId = R.id.viewpagerSliderIntroduce
                        val viewpagerSliderIntroduce = i1_2.l(view, R.id.viewpagerSliderIntroduce) as ViewPager2?
                        if (viewpagerSliderIntroduce != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // type fails here with ClassCastException instead of the missing-view
                            // error.
                            return ActivityIntroduceBinding(
                                view as LinearLayout,
                                btnRegister,
                                circleIndicatorIntroduce,
                                tvLogin,
                                viewpagerSliderIntroduce
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Passing null clears any customer user id set earlier, so events such as member_start are
        // logged without one.
        AppsFlyerLib.getInstance().setCustomerUserId(null)
        mAdapterIntroduce = IntroducePagerAdapter(viewModel.pages)
        (viewBinding as ActivityIntroduceBinding).viewpagerSliderIntroduce.adapter = mAdapterIntroduce

        (viewBinding as ActivityIntroduceBinding).circleIndicatorIntroduce.setViewPager((viewBinding as ActivityIntroduceBinding).viewpagerSliderIntroduce)
        (viewBinding as ActivityIntroduceBinding).tvLogin.setClickablePart(
            ContextCompat.getColor(this, R.color.K_8A173833_gray),
            getString(R.string.button_login),
            LoginClickHandler(this)
        )
        // KEY_LOGOUT defaults to false, and a missing or empty KEY_MESSAGE falls back to the
        // logout-success text. For example, KEY_LOGOUT true with no message shows
        // text_content_logout_success, and KEY_LOGOUT false shows no dialog.
        intent.extras?.let { bundle ->
            val isLogout = bundle.getBoolean("KEY_LOGOUT", false)
            var message = bundle.getString("KEY_MESSAGE", "")
            // Replacing the extras with an empty bundle means a later read of this intent finds no
            // KEY_LOGOUT, so the dialog is not shown again from the same intent.
            intent.replaceExtras(Bundle())
            if (isLogout) {
                if (message.isNullOrEmpty()) {
                    message = getString(R.string.text_content_logout_success)
                }
                DialogLauncher.showDialog(
                    this,
                    message = message,
                    positiveText = getString(R.string.button_confirmation),
                    onPositive = object : AlertDialogFragment.Factory.Callback { override fun onConfirmed() {} }
                )
            }
        }
        // The app configs are fetched only while no issued id is stored, so the id is saved once.
        if (!viewModel.hasIssuedId()) {
            viewModel.launchJob(BuildTermsSource(viewModel))
        }
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
        // throttleFirst passes the first tap and drops the others for one second. Taps at 0, 400
        // and 1200 ms therefore start two requests, not three.
        val viewClick = (viewBinding as ActivityIntroduceBinding).btnRegister.viewClick
        Observable.create(ViewClickSubscriber(viewClick))
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                AppsFlyerLib.getInstance().logEvent(this, "member_start", null)
                val deviceId: String =
                    Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                // The request runs on the IO scheduler, and SaveTermsResponse maps the result on
                // the main thread before OpenTermsScreen gets it. Any failure, including one
                // thrown while mapping, goes to ErrorHandler. Both this request and the tap stream
                // are handed to addJob.
                viewModel.termAndServicesRepository.getLatestTerms("", "android", deviceId)
                    .subscribeOnScheduler(viewModel.baseSchedulerProvider.ioScheduler())
                    .observeOnScheduler(viewModel.baseSchedulerProvider.mainThreadScheduler())
                    .map(SaveTermsResponse(viewModel))
                    .subscribeBy(onError = ErrorHandler(this), onSuccess = OpenTermsScreen(this))
                    .also { addJob { it } }
            }
            .also { addJob { it } }
    }

    override fun onResume() {
        (viewBinding as ActivityIntroduceBinding).tvLogin.enableView()
        // The login text is re-enabled before super.onResume each time the screen returns,
        // whatever state it was left in.
        super.onResume()
    }
}
