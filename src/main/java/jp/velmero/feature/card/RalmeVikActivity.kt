/*
 * Starts a request for renew-card info with its loading state bound to the view model, then posts
 * the RENEW_CARD step, which the cardIdEvent observer turns into a toolbar title and the hosted
 * fragment. The view model's error message and error code are shown on the toolbar. API errors
 * whose detail matches one of four strings open alert or options dialogs. Those dialogs'
 * callbacks, in the sibling files, reach back into this activity to finish it and open main or
 * lock-card settings. Every other error goes to the shared handleApiError.
 */
package jp.velmero.feature.card

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.extensions.bindLiveData
import app.extensions.replaceFragment
import app.extensions.subscribeAndObserveSingle
import app.dialog.DialogLauncher
import app.format.NotifyObserver
import app.links.TransitionType
import app.observe.subscribeSingle
import app.ralmevik.RalmeVikFragment
import app.evdetec.RalmeVikErrorHandlerA
import app.evdetec.RalmeVikInfoLambda
import app.evdetec.RalmeVikViewModel
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import cardbinding.ActivityRenewCardBinding
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.widget.toolbar.MainToolbar
import stack.ActivityStackHolder
import navigation.LockCardService as LockManager
import navigation.flow.RalmeVikStep
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Loads the renew-card info on start, shows RalmeVikFragment and maps specific API error codes to
 * their own dialogs.
 */
class RalmeVikActivity : BaseActivity<ActivityRenewCardBinding, RalmeVikViewModel>() {

    private val ralmeVikViewModel: RalmeVikViewModel by viewModel()
    /**
     * Public so the options callbacks can open lock-card settings through it after finishing this
     * screen.
     */
    val lockManager by inject<LockManager>()
    /**
     * Public so the dismiss and options callbacks can send the user to main through it.
     */
    val cardManager by inject<ActivityStackHolder>()
    private val binding get() = viewBinding

    override fun createBinding(inflater: LayoutInflater): ActivityRenewCardBinding {
        return ActivityRenewCardBinding.inflate(inflater)
    }

    override val viewModel get() = ralmeVikViewModel

    /**
     * The viewModel property's getter already compiles to getViewModel(), so this function needs
     * its own JVM name to avoid a signature clash.
     */
    @JvmName("baseViewModel") fun getViewModel(): BaseViewModel {
        return ralmeVikViewModel
    }

    override fun initViews() {
        ralmeVikViewModel.apply {
            // Load the renew card info while the loading state is bound to the view model
            val disposable = ralmeVikRepository.getInforUpdateNewCard()
                .bindLiveData(loading)
                .subscribeAndObserveSingle(baseSchedulerProvider)
                .subscribeSingle(RalmeVikErrorHandlerA(this), RalmeVikInfoLambda(this))
            // The subscription handle is kept in the view model's disposables rather than dropped.
            disposables.add(disposable)
        }
        // postValue hands the step to the main thread; the observer registered in setupListeners
        // then sets the title and shows RalmeVikFragment.
        ralmeVikViewModel.cardIdEvent.postValue(RalmeVikStep.RENEW_CARD.name)
    }

    override fun setupListeners() {

        ralmeVikViewModel.apply {
            cardIdEvent.observe(this@RalmeVikActivity, NotifyObserver {
                if (it == RalmeVikStep.RENEW_CARD.name) {
                    (binding as ActivityRenewCardBinding).toolBar.setTitleTooBar(
                        resources.getString(R.string.text_renew_card_title_toolbar)
                    )
                    // Shown with no animation, tagged by the fragment's simple class name, with
                    // false where the reset flow's later steps pass true.
                    this@RalmeVikActivity.replaceFragment(
                        (binding as ActivityRenewCardBinding).mFrameLayoutRalmeVik.id, RalmeVikFragment(),
                        false,
                        RalmeVikFragment::class.java.simpleName,
                        animateType = TransitionType.NO_ANIMATION
                    )
                }
            })

            errorMessage.observe(this@RalmeVikActivity, NotifyObserver {
                (binding as ActivityRenewCardBinding).toolBar.setTitleTooBar(it)
            })

            errorCode.observe(this@RalmeVikActivity, NotifyObserver {
                (binding as ActivityRenewCardBinding).toolBar.setTypeToolBar(it)
            })

            // Only a RetrofitException whose detail equals one of the four strings gets its own
            // dialog; any other error, including a non-Retrofit one, goes to handleApiError. A
            // null fieldMessage shows an empty message, while 300002 falls back from errorMessage
            // to title.
            apiErrors.observe(this@RalmeVikActivity, NotifyObserver { errors ->
                if (errors is RetrofitException && errors.detail == "2601") {
                    (this@RalmeVikActivity as DialogLauncher).showAlertDialog(
                        message = errors.fieldMessage ?: "",
                        listener = RalmeVikDismissListener(this@RalmeVikActivity)
                    )
                } else if (errors is RetrofitException && errors.detail == "2600") {
                    (this@RalmeVikActivity as DialogLauncher).showOptionsDialog(
                        title = null,
                        message = errors.fieldMessage ?: "",
                        optionA = resources.getString(R.string.button_confirmation),
                        optionB = resources.getString(R.string.button_unlock),
                        listener = RalmeVikLockUnlockCallback(this@RalmeVikActivity, ralmeVikViewModel)
                    )
                } else if (errors is RetrofitException && errors.detail == "300002") {
                    (this@RalmeVikActivity as DialogLauncher).showOptionsDialog(
                        message = errors.errorMessage ?: errors.title,
                        optionA = getString(R.string.button_confirmation),
                        optionB = getString(R.string.button_unlock),
                        listener = RalmeVikLockSettingsCallback(this@RalmeVikActivity, ralmeVikViewModel)
                    )
                } else if (errors is RetrofitException && errors.detail == "300003") {
                    (this@RalmeVikActivity as DialogLauncher).showAlertDialog(
                        message = errors.fieldMessage ?: "",
                        listener = RalmeVikSettingsDismissListener(this@RalmeVikActivity)
                    )
                } else {
                    handleApiError(errors)
                }
            })

        }
    }

    /**
     * Toolbar back goes through onBackPressed, while the close handler is empty, so that button
     * does nothing on this screen.
     */
    override fun setupContent() {
        (binding as ActivityRenewCardBinding).toolBar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onCloseClick() {
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
