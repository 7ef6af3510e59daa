/*
 * Builds a service-description step screen: it makes one phrase of its message a tappable link,
 * starts a charge load, and keeps the bottom button selected only while nothing is loading. It
 * moves to the terms-of-service screen when the shared view model emits that step. The view model
 * is activity-scoped, so its state is shared across fragments of the same activity. createBinding
 * checks that every expected view exists before building the binding, and the other overrides
 * reach views through binding!!.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import app.charge.bratenex.ChargeLoadJob
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.ProceedToApplicationJob
import app.databinding.TextButtonBinding
import app.extensions.setClickablePart
import app.bratenex.OpenChargeExplanationLambda
import app.format.NotifyObserver
import androidx.core.content.ContextCompat as ContextCompatHelper

import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Describes the Bratenex service and leads on to its terms of service.
 */
class BratenexServiceDescriptionFragment : BaseSmsFragment() {

    /**
     * Hands back the same activity-scoped instance that the rest of this screen uses.
     */
    override fun getViewModel(): BaseViewModel = chargeViewModel

    private val chargeViewModel: BratenexChargeVM by activityViewModel()

    /**
     * A nullable cast: this yields null when super.binding is null, so each binding!! below throws
     * in that case.
     */
    override val binding: TextButtonBinding? get() = super.binding as TextButtonBinding?

    override fun setupViews() {
        // Only the text equal to text_here becomes clickable and takes colorPrimary; a tap on it
        // runs OpenChargeExplanationLambda with this fragment.
        binding!!.messageText.setClickablePart(
                ContextCompatHelper.getColor(requireContext(), R.color.colorPrimary),
                clickablePart = resources.getString(R.string.text_here),
                onClick = OpenChargeExplanationLambda(this)
        )

        chargeViewModel.launchJob(ChargeLoadJob(chargeViewModel))
    }

    override fun observeData() {
        // Observing with viewLifecycleOwner ties the observer to the view. The button's selected
        // state is the inverse of loading, so loading true gives setButtonSelected(false).
        chargeViewModel.loading.observe(viewLifecycleOwner, NotifyObserver {
            binding!!.actionButton.setButtonSelected(!it)
        })
    }

    override fun registerOnClick() {
        binding!!.actionButton.viewClick.setOnClickListener(object : View.OnClickListener {
            // Time of the last accepted click, used to ignore repeated taps
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a tap counts only if more than 300 ms have passed since the last
                // accepted tap. With taps at 1000 and 1300 ms, only the first counts, because 300
                // is not greater than 300. A tap at 1301 counts again.
                if (currentTimeMillis - lastClickTime > 300L) {
                    // This runs in the view model's scope on Main rather than in the view's scope.
                    chargeViewModel.viewModelScope.launch(
                            Dispatchers.Main,
                            block = ProceedToApplicationJob(chargeViewModel, null)
                    )
                    // Only accepted taps move the window, so rejected taps do not extend it.
                    lastClickTime = currentTimeMillis
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is active only while the view is at least STARTED and restarts each time
            // it returns there. This keeps navigate from being called while the view is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                chargeViewModel.steps.collect {
                    when(it) {
                        // Only the TOS step is handled here; every other step is ignored by this
                        // screen.
                        BratenexChargeVM.ChargeStep.TOS -> findNavController().navigate(R.id.action_bratenexServiceDescriptionFragment_to_bratenexTermsOfServiceFragment)
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): TextButtonBinding {
        // The layout is inflated with no parent, and its root must be a ConstraintLayout for the
        // cast in the return.
        val root = inflater.inflate(R.layout.fragment_bratenex_service_description, null, false)
        // id always holds the view currently being checked, so the exception can name the first
        // one that is missing.
        var id = R.id.btnProceedToApplication
        // Only actionButton and messageText are kept; the other lookups just confirm that those
        // views exist.
        val actionButton = i1_2.l(root, R.id.btnProceedToApplication) as BottomButton?
        if (actionButton != null) {
            id = R.id.contentSubTextView1
            if (i1_2.l(root, R.id.contentSubTextView1) as TextView? != null) {
                id = R.id.contentTextView1
                if (i1_2.l(root, R.id.contentTextView1) as TextView? != null) {
                    id = R.id.contentTextView2
                    if (i1_2.l(root, R.id.contentTextView2) as TextView? != null) {
                        id = R.id.imageView1
                        if (i1_2.l(root, R.id.imageView1) as AppCompatImageView? != null) {
                            id = R.id.imageView2
                            if (i1_2.l(root, R.id.imageView2) as AppCompatImageView? != null) {
                                id = R.id.linkTextView
                                val messageText = i1_2.l(root, R.id.linkTextView) as TextView?
                                if (messageText != null) {
                                    id = R.id.titleTextView1
                                    if (i1_2.l(root, R.id.titleTextView1) as TextView? != null) {
                                        id = R.id.titleTextView2
                                        if (i1_2.l(root, R.id.titleTextView2) as TextView? != null) {
                                            return TextButtonBinding(
                                                root as ConstraintLayout,
                                                actionButton,
                                                messageText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if imageView1 is absent, id is
        // R.id.imageView1 and its resource name goes into the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
