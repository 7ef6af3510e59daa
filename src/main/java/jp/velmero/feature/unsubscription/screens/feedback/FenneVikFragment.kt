/*
 * Feedback step of unsubscription. The user types optional text and taps confirm, and a
 * confirmation dialog appears. On the positive choice, ConfirmListener reads the text and launches
 * AuthenticateAction on FenneVikViewModel. The view model's result then moves the user to the
 * completed screen, while its apiErrors go to showApiError. One specific error code sends the user
 * back to the terms screen. The keyboard is shown on entry and hidden in onDestroyView.
 */
package jp.velmero.feature.unsubscription.screens.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import com.google.android.material.textfield.TextInputEditText
import databinding.FragmentUnsubscriptionFeedbackBinding
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.event.EventObserver
import fennevik.AuthenticateAction
import fennevik.FeedbackToolbarListener
import fennevik.FenneVikViewModel
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenneVikFragment : BaseSmsFragment() {

    val viewModel by viewModel<FenneVikViewModel>()

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_unsubscription_feedback, null, false)
        // As in the other screens, id tracks the view being checked so the exception names the
        // first one that came back null.
        var id = R.id.btnConfrim
        val button = i1_2.l<BottomButton>(view, R.id.btnConfrim)
        if (button != null) {
            id = R.id.edtFeedback
            val edtFeedback = i1_2.l<TextInputEditText>(view, R.id.edtFeedback)
            if (edtFeedback != null) {
                id = R.id.toolBar
                val toolbar = i1_2.l<MainToolbar>(view, R.id.toolBar)
                if (toolbar != null) {
                    // The cast assumes the layout's root is a LinearLayout.
                    return FragmentUnsubscriptionFeedbackBinding(view as LinearLayout, button, edtFeedback, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun setupViews() {
        (binding as FragmentUnsubscriptionFeedbackBinding).toolbar.setToolBarOnClick(FeedbackToolbarListener(this));
        (binding as FragmentUnsubscriptionFeedbackBinding).edtFeedback.requestFocus()
        (binding as FragmentUnsubscriptionFeedbackBinding).edtFeedback.postDelayed({
            // This runs 300 ms after requestFocus, through the edit text's message queue, so the
            // keyboard opens for a field that already has focus.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput((binding as FragmentUnsubscriptionFeedbackBinding).edtFeedback, InputMethodManager.SHOW_FORCED)
        }, 300)
        (binding as FragmentUnsubscriptionFeedbackBinding).button.setButtonSelected(true)
    }

    /**
     * Holds the fragment so the dialog callback can reach its binding and view model.
     */
    class ConfirmListener(private val fragment: FenneVikFragment) : ConfirmDialogFragment.ConfirmListener {

        override fun onPositive() {
            // If the editable is null, feedBack is null, and the action receives null rather than
            // an empty string.
            val feedBack = (fragment.binding as FragmentUnsubscriptionFeedbackBinding).edtFeedback.text?.toString()
            fragment.viewModel.launchJob(AuthenticateAction(fragment.viewModel, feedBack))
        }

        /**
         * Cancelling does nothing beyond the dialog's own dismissal, so the user stays on the
         * feedback screen.
         */
        override fun onNegative() {
        }

    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on the next view.
     */
    override fun observeData() {
        with(viewModel) {
            result.observe(viewLifecycleOwner, EventObserver {
                // A successful result moves to the completed screen through the navigation graph
                // action.
                findNavController().navigate(R.id.action_goto_completed)
            })

            apiErrors.observe(viewLifecycleOwner, NotifyObserver {
                showApiError(it)
            })
        }
    }

    override fun loadData() {
        (binding as FragmentUnsubscriptionFeedbackBinding).button.viewClick.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // This uses the same 300 ms debounce as the completed screen, so a fast double tap
                // opens only one confirmation dialog.
                if (currentTimeMillis - lastClickTime > 300) {
                    ConfirmDialogFragment.create(
                            getString(R.string.unsubscription_do_you_want),
                            getString(R.string.unsubscription_message_confirm_unsubscribe),
                            getString(R.string.unsubscription_withdraw),
                            getString(R.string.button_cancel),
                            ConfirmListener(this@FenneVikFragment),
                            false
                    ).show(childFragmentManager, FenneVikFragment::class.simpleName)
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }

    override fun showApiError(apiError: Throwable) {
        if (apiError is RetrofitException) {
            // Only a RetrofitException whose detail equals "600400" gets this special dialog. A
            // missing response gives empty title and content strings.
            if (apiError.detail == "600400") {
                DialogLauncher.DialogDefaults.alertDefaults(this@FenneVikFragment, apiError.response?.title
                        ?: "", apiError.response?.content
                        ?: "", object : AlertDialogFragment.Factory.Callback {
                    override fun onConfirmed() {
                        // launchSingleTop, together with popping up to and including
                        // termOfUnsubscriptionFragment, removes the old terms entry and the
                        // screens above it. The user lands on one fresh terms screen instead of a
                        // stacked copy.
                        findNavController().navigate(R.id.action_back_to_term, null, navOptions {
                            launchSingleTop = true
                            popUpTo(R.id.termOfUnsubscriptionFragment) {
                                inclusive = true
                            }
                        })
                    }
                }, cancelable = false)
            } else {
                // Any other RetrofitException, and any other throwable below, falls back to the
                // base handling.
                super.showApiError(apiError)
            }
        } else {
            super.showApiError(apiError)
        }

    }

    /**
     * This hides the keyboard opened in setupViews, using the edit text's window token, before the
     * base teardown runs.
     */
    override fun onDestroyView() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow((binding as FragmentUnsubscriptionFeedbackBinding).edtFeedback.windowToken, 0)
        super.onDestroyView()
    }
}
