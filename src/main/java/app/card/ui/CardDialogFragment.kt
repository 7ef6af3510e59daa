/*
 * Presents a non-cancelable card dialog fragment with two clickable text buttons, whose actions go
 * to a CardDialogCallbacks owner. CardDialogFragmentFactory.newInstance stores the canIssue flag
 * under CAN_ISSUE_ARG. onCreateView checks the layout and builds TwoTextLinearBinding,
 * onViewCreated reads the flag and wires both click listeners, and onStart applies the flag to
 * secondText. binding lives from onCreateView until onDestroyView, and every binding!! use relies
 * on that window.
 */
package app.card.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.TwoTextLinearBinding
import androidx.core.os.bundleOf
import app.listeners.ActionClickListener
import app.listeners.MixedClickListener
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2

class CardDialogFragment : n_2() {
    /**
     * Resolved in onCreateView: a parent fragment implementing CardDialogCallbacks takes
     * precedence over the context. If neither implements it, the listener stays null.
     */
    var listener: CardDialogCallbacks? = null
    var binding: TwoTextLinearBinding? = null
    /**
     * Defaults to true but is overwritten from the arguments in onViewCreated, before onStart
     * reads it.
     */
    var canIssue = true

    companion object {
        const val DEFAULT_VALUE = 0

        /** The factory's newInstance, as RegisterActivity names it. */
        fun newInstance(canIssue: Boolean): CardDialogFragment = CardDialogFragmentFactory.newInstance(canIssue)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.CardDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Checks five IDs in order, and all five must be present or the NullPointerException below
        // names the first missing one. Only btnSkip and mBtnActive are kept in the binding.
        val view = inflater.inflate(R.layout.dialog_card_new, container, false)
        // Tracks the view that was looked up last, for the error message
        var missingId = R.id.btnSkip
        val btnSkip = i1_2.l(view, R.id.btnSkip) as AppCompatTextView?
        if (btnSkip != null) {
            missingId = R.id.ivCard
            val cardView = i1_2.l(view, R.id.ivCard) as AppCompatImageView?
            if (cardView != null) {
                missingId = R.id.mBtnActive
                val mBtnActive = i1_2.l(view, R.id.mBtnActive) as AppCompatTextView?
                if (mBtnActive != null) {
                    missingId = R.id.mTvDescription2
                    val textView = i1_2.l(view, R.id.mTvDescription2) as AppCompatTextView?
                    if (textView != null) {
                        missingId = R.id.mTvTitle
                        val textView2 = i1_2.l(view, R.id.mTvTitle) as AppCompatTextView?
                        if (textView2 != null) {
                            binding = TwoTextLinearBinding(view as LinearLayout, btnSkip, mBtnActive)
                            if (parentFragment is CardDialogCallbacks) {
                                listener = parentFragment as CardDialogCallbacks
                            } else if (context is CardDialogCallbacks) {
                                listener = context as CardDialogCallbacks
                            }
                            return binding!!.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the fragment holds no view references once its
        // view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so canIssue here is the argument value; with canIssue false,
        // secondText shows as disabled.
        binding!!.secondText.isEnabled = canIssue
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
        // Together with the outside-touch setting, this means neither outside touches nor
        // cancellation dismiss the dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // getBoolean yields false when the key is missing, so a bundle built without CAN_ISSUE_ARG
        // disables secondText. Creating the fragment through the factory avoids that.
        canIssue = requireArguments().getBoolean("CAN_ISSUE_ARG")
        binding!!.secondText.setOnClickListener(ActionClickListener(this, 1))
        binding!!.firstText.setOnClickListener(MixedClickListener(this, 1))
    }

    interface CardDialogCallbacks {
        fun onActivate()
        fun onSkip()
    }

    object CardDialogFragmentFactory {

        @JvmStatic
        fun newInstance(canIssue: Boolean): CardDialogFragment {
            val cardDialogFragment = CardDialogFragment()
            cardDialogFragment.setArguments(bundleOf(Pair("CAN_ISSUE_ARG", canIssue)))
            return cardDialogFragment
        }
    }
}
