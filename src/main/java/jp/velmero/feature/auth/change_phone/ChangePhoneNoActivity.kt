/*
 * Runs the phone-number change flow in one activity, whose frameLayout holds one fragment per
 * step. initViews wires the toolbar and shows the first fragment. After that, the ViewModel's step
 * LiveData decides which fragment replaces the current one. The title and toolbarType observers
 * keep the toolbar in sync, and onBackPressed reads the current step to choose between closing,
 * ignoring Back, or default handling. Every use casts the binding to
 * ActivityChangePhoneNumberBinding, so createBinding must return that type.
 */
package jp.velmero.feature.auth.change_phone

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.datastore.preferences.protobuf.i1_2

import app.changephone.ChangePhoneViewModel
import jf.ToolbarClickListener

import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar

import kf.ActivityChangePhoneNumberBinding

import app.changephone.ChangePhoneNumberFragment
import app.changephone.ChangePhoneNumberSuccessFragment
import app.changephone.ConfirmCodeFragment
import app.changephone.ConfirmPhoneNumberFragment
import app.changephone.PhoneNumberFragment

import oj.Navigator

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import navigation.flow.PhoneChangeStep

import app.links.TransitionType

import app.extensions.replaceFragment

import app.format.NotifyObserver

import app.sms2.BaseActivity
import app.sms2.BaseViewModel

import androidx.viewbinding.ViewBinding

class ChangePhoneNoActivity : BaseActivity<ViewBinding, ChangePhoneViewModel>() {

    override val viewModel: ChangePhoneViewModel by viewModel()
    private val service by inject<Navigator>()

    // Binds the layout by hand and reports the first required view that is missing
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The view is inflated without a parent. Its root is cast to LinearLayout, so any other
        // root type in the layout throws ClassCastException.
        val view = inflater.inflate(R.layout.activity_change_phone_number, null, false)
        val layout = view as LinearLayout
        // id follows the lookup in progress, first frameLayout and then toolbar, so the exception
        // can name the view that failed.
        var id = R.id.frameLayout
        val frameLayout = i1_2.l(view, R.id.frameLayout) as FrameLayout?
        if (frameLayout != null) {
            id = R.id.toolbar
            val toolbar = i1_2.l(view, R.id.toolbar) as MainToolbar?
            if (toolbar != null) {
                return ActivityChangePhoneNumberBinding(layout, frameLayout, toolbar)
            }
        }
        // This is reached when either lookup returns null. If frameLayout is found but toolbar is
        // not, the message names the toolbar resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val toolBarClick = ToolbarClickListener(this)
        (getBinding() as ActivityChangePhoneNumberBinding).toolbar.setToolBarOnClick(toolBarClick)
        // The step observer has no branch for INPUT_OLD_PHONE_NUMBER, so the first fragment is
        // added directly below.
        viewModel.setStep(PhoneChangeStep.INPUT_OLD_PHONE_NUMBER)

        // This first fragment passes false where every later step passes true, and it fades in
        // instead of sliding.
        this.replaceFragment(

            (getBinding() as ActivityChangePhoneNumberBinding).frameLayout.id,
            ChangePhoneNumberFragment(),
            false,
            "javaClass",
            TransitionType.FADE
        )
    }

    override fun setupListeners() {
        // Steps are compared by enum name, so the LiveData carries strings. A step without a
        // branch leaves the current fragment in place.
        viewModel.step.observe(this, NotifyObserver {
            if (it == PhoneChangeStep.INPUT_NEW_PHONE_NUMBER.name) {
                this.replaceFragment(

                    (getBinding() as ActivityChangePhoneNumberBinding).frameLayout.id,
                    PhoneNumberFragment(),
                    true,
                    "javaClass",
                    TransitionType.SLIDE_TO_LEFT
                )
            } else if (it == PhoneChangeStep.CONFIRM_CODE_SMS.name) {
                this.replaceFragment(

                    (getBinding() as ActivityChangePhoneNumberBinding).frameLayout.id,
                    ConfirmCodeFragment(),
                    true,
                    "javaClass",
                    TransitionType.SLIDE_TO_LEFT
                )
            } else if (it == PhoneChangeStep.CONFIRM_PHONE_NUMBER.name) {
                this.replaceFragment(

                    (getBinding() as ActivityChangePhoneNumberBinding).frameLayout.id,
                    ConfirmPhoneNumberFragment(),
                    true,
                    "javaClass",
                    TransitionType.SLIDE_TO_LEFT
                )
            } else if (it == PhoneChangeStep.CHANGE_PHONE_NUMBER_SUCCESS.name) {
                this.replaceFragment(

                    (getBinding() as ActivityChangePhoneNumberBinding).frameLayout.id,
                    ChangePhoneNumberSuccessFragment(),
                    true,
                    "javaClass",
                    TransitionType.SLIDE_TO_LEFT
                )
                (getBinding() as ActivityChangePhoneNumberBinding).toolbar.setTypeToolBar(3)
            } else if(it == PhoneChangeStep.LOGIN.name){
                // LOGIN closes the activity instead of showing a fragment, exiting with a
                // slide-down instead of the slide-out-right used by Back.
                this.finish()
                this.slideDownTransition()
            }
        })

        viewModel.title.observe(this, NotifyObserver {
            (getBinding() as ActivityChangePhoneNumberBinding).toolbar.setTitleTooBar(it)
        })

        viewModel.toolbarType.observe(this, NotifyObserver {
            (getBinding() as ActivityChangePhoneNumberBinding).toolbar.setTypeToolBar(it)
        })
    }

    override fun setupContent() {

    }

    override fun onBackPressed() {
        // step.value is null until a step is set, and a null step falls to the else branch.
        when (viewModel.step.value) {
            PhoneChangeStep.CHANGE_PHONE_NUMBER_SUCCESS.name -> {
                // On the success step, Back closes the whole flow instead of returning to the
                // confirmation fragments.
                finish()
                slideOutRightTransition()
            }
            PhoneChangeStep.CONFIRM_PHONE_NUMBER.name -> {
                // Back is ignored while the new number is being confirmed
            }
            else -> {
                // Every other step, and a null step, uses default Back handling and then the
                // slide-out-right animation.
                super.onBackPressed()
                slideOutRightTransition()
            }
        }
    }
}
