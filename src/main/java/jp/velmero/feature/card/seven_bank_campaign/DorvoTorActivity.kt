/*
 * Reads campaign info from the launch intent into DorvoTorViewModel, then posts CONFIRM_CARD_TYPE
 * so that DorvoTorTaskObserver, watching navigationTarget, shows the first screen. The view
 * model's errorCode and errorMessage drive the toolbar type and title. apiErrors goes to
 * handleApiError, except a RetrofitException with detail 2402, whose dialog posts FINISH_ACTIVITY
 * back through the same navigation stream. The toolbar back button, the system back press and the
 * back key all branch on the fragment in the container, and on the note fragment they post
 * cardRegisteredEvents instead of popping.
 */
package jp.velmero.feature.card.seven_bank_campaign

import android.view.KeyEvent
import android.view.LayoutInflater
import stack.ActivityStackHolder
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.dorvotor.DorvoTorFragment
import app.dorvotor.DorvoTorViewModel
import app.dorvotor.ConfirmDorvoTorTypeFragment
import campaigncardbinding.ActivityDorvoTorBinding
import app.campaign.birthday.DorvoTorNoteFragment
import app.dialog.DialogLauncher
import app.format.NotifyObserver
import app.extensions.findFragmentAt
import jp.velmero.R
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.InCampaignInfosModel
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.widget.toolbar.MainToolbar
import navigation.flow.DorvoTorStep
import app.card.top.DorvoTorTaskObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the campaign card flow in frameLayoutObvoTraCampaign. Back and close behaviour depends
 * on which fragment is currently shown there.
 */
class DorvoTorActivity : BaseActivity<ViewBinding, DorvoTorViewModel>() {

    companion object {
        /**
         * Toolbar type restored when the note fragment is closed or another fragment is left by
         * back; errorCode can set other types in between.
         */
        private const val DEFAULT_TOOLBAR_TYPE = 0
    }

    /**
     * Left empty because the toolbar listener is attached in setupListeners.
     */
    override fun setupContent() {

    }

    override val viewModel: DorvoTorViewModel by viewModel()

    val appService by inject<ActivityStackHolder>()

    /**
     * The cast holds because createBinding always returns an ActivityDorvoTorBinding.
     */
    val binding: ActivityDorvoTorBinding
        get() = viewBinding as ActivityDorvoTorBinding

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityDorvoTorBinding.inflate(inflater)
    }

    override fun initViews() {
        // If the EXTRA_ARGS bundle is missing, campaignInfo is left as it was, but the flow still
        // starts at CONFIRM_CARD_TYPE.
        intent?.let { data ->
            val arg = data.getBundleExtra("EXTRA_ARGS")
            if (arg != null) {
                val cardDesignInfo = arg.getParcelable<CardDesignInformationModel>("extra_information_design_code")
                val inCampaignInfo = arg.getParcelable<InCampaignInfosModel>("extra_in_campaign_infos")
                // A bundle without the campaign key sets campaignInfo to null.
                viewModel.campaignInfo = inCampaignInfo
            }
        }
        // No fragment is added directly; the step goes through navigationTarget so the observer
        // picks and shows the screen.
        viewModel.postNavigation(DorvoTorStep.CONFIRM_CARD_TYPE)
    }


    override fun setupListeners() {
        viewModel.apply {
            navigationTarget.observe(
                this@DorvoTorActivity,
                DorvoTorTaskObserver(this@DorvoTorActivity)
            )
            errorCode.observe(this@DorvoTorActivity, NotifyObserver { code ->
                binding.toolBar.setTypeToolBar(code)
            })
            errorMessage.observe(this@DorvoTorActivity, NotifyObserver { msg ->
                binding.toolBar.setTitleTooBar(msg)
            })

            apiErrors.observe(this@DorvoTorActivity, NotifyObserver { e ->
                if (e is RetrofitException) {
                    val detail = e.detail
                    // Error 2402: show its message and close the flow once confirmed
                    if (detail == "2402") {
                        // Empty title, and a null fieldMessage becomes an empty message, so the
                        // dialog still shows and still finishes on confirm.
                        showAlertDialog(
                            "",
                            e.fieldMessage ?: "",
                            FinishActivityListener(this@DorvoTorActivity)
                        )
                    } else {
                        // Every other RetrofitException detail and every non-Retrofit error take
                        // the same generic handling.
                        handleApiError(e)
                    }
                } else {
                    handleApiError(e)
                }
            })
        }
        binding.toolBar.setToolBarOnClick(object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                onBackPressed()
            }

            override fun onCloseClick() {
                // With an empty container close does nothing, and only the note fragment reacts to
                // close.
                val fragment =
                    findFragmentAt(R.id.frameLayoutObvoTraCampaign) ?: return
                when (fragment) {
                    is DorvoTorNoteFragment -> {
                        // Pops the note, then puts the toolbar back to the campaign title and type
                        // 0.
                        supportFragmentManager.popBackStack()
                        binding.toolBar.setTitleTooBar(resources.getString(R.string.text_seven_bank_campaign_title))
                        binding.toolBar.setTypeToolBar(DEFAULT_TOOLBAR_TYPE)
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        val currentFragment =
            findFragmentAt(R.id.frameLayoutObvoTraCampaign)
        // The note fragment posts cardRegisteredEvents instead of popping. DorvoTorFragment
        // ignores back entirely. The confirm step closes the whole activity. Any other fragment
        // resets the toolbar before the default back handling.
        when (currentFragment) {
            is DorvoTorNoteFragment -> {
                // No super call follows, so nothing is popped here; whatever observes
                // cardRegisteredEvents decides what happens next.
                viewModel.cardRegisteredEvents.postValue(true)
            }

            is DorvoTorFragment -> {
                return
            }

            is ConfirmDorvoTorTypeFragment -> {
                // finish() is called without super, so no back-stack pop happens first.
                finish()
                return
            }

            else -> {
                // The type is reset before super runs so the screen shown after back does not keep
                // a type set through errorCode.
                binding.toolBar.setTypeToolBar(DEFAULT_TOOLBAR_TYPE)
                super.onBackPressed()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        findFragmentAt(R.id.frameLayoutObvoTraCampaign)?.let {
            when (it) {
                is DorvoTorNoteFragment -> {
                    // Only an ACTION_DOWN KEYCODE_BACK on the note fragment is consumed; other
                    // keys and actions there fall through to super.
                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            when (keyCode) {
                                KeyEvent.KEYCODE_BACK -> {
                                    viewModel.cardRegisteredEvents.postValue(true)
                                    // Returning true keeps super from seeing the back key, so the
                                    // note fragment is not popped by it.
                                    return true
                                }
                            }
                        }
                    }
                }

                is DorvoTorFragment -> {
                    // Returning false skips super for every key while DorvoTorFragment is
                    // shown.
                    return false
                }
            }
        }
        // Reached for an empty container, for other fragments, and for note-fragment keys not
        // consumed above.
        return super.onKeyDown(keyCode, event)
    }


}
