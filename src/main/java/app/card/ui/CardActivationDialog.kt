/*
 * Shows a cancelable dialog that lists card entries through a CardTypeAdapter in a vertical
 * RecyclerView above a submit button. createBinding inflates the layout and checks five views by
 * ID. initDialog, bindListeners and onCreate then read the binding back through getBinding and
 * cast it to RecyclerBottomBinding, so those casts hold only while getBinding returns what
 * createBinding built.
 */
package app.card.ui

import android.view.View
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBottomBinding
import app.card_activation.ActivationSubmitCallback
import androidx.viewbinding.ViewBinding
import app.listeners.SwitchClickListener
import app.sms2.BaseDialog
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import androidx.datastore.preferences.protobuf.i1_2

class CardActivationDialog(
    context: Context,
    listener: ActivationSubmitCallback,
    val adapter: CardTypeAdapter
) : BaseDialog(context) {

    val listener: OnSubmitListener = listener

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each ID goes to i1_2.l in a fixed order, and the next one is tried only if the previous
     * result was non-null. The three text views are required even though RecyclerBottomBinding
     * keeps only the root, the button and the list.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_active_real_card_new, null, false)
        // Tracks the view that was looked up last, for the error message
        var missingId = R.id.btnSubmit
        val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (btnSubmit != null) {
            missingId = R.id.rvCards
            val rvCards = i1_2.l(view, R.id.rvCards) as RecyclerView?
            if (rvCards != null) {
                missingId = R.id.tvContentRealCardActive
                val tvContent = i1_2.l(view, R.id.tvContentRealCardActive) as AppCompatTextView?
                if (tvContent != null) {
                    missingId = R.id.tvDescriptionCardActive
                    val tvDescription = i1_2.l(view, R.id.tvDescriptionCardActive) as AppCompatTextView?
                    if (tvDescription != null) {
                        missingId = R.id.tvTitleRealCardActive
                        val tvTitle = i1_2.l(view, R.id.tvTitleRealCardActive) as AppCompatTextView?
                        if (tvTitle != null) {
                            return RecyclerBottomBinding(view as RelativeLayout, btnSubmit, rvCards)
                        }
                    }
                }
            }
        }
        // Reached when any result is null, and missingId then names the first absent view. For
        // example, with btnSubmit and rvCards present but tvContentRealCardActive absent, the
        // message names tvContentRealCardActive.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initDialog() {
        setCancelable(true)
    }

    override fun bindListeners() {
        (getBinding() as RecyclerBottomBinding).bottomButton.viewClick.setOnClickListener(SwitchClickListener(this, 1))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBinding() as RecyclerBottomBinding
        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager(context)
        // stacks them vertically.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    interface OnSubmitListener {
        fun onSubmit()
    }
}
