/*
 * Shows a full-window dialog that lists cards in a RecyclerView and closes itself once an item is
 * picked. onCreateView inflates the layout, checks a set of views by ID, and builds a
 * ListButtonBinding from the root, the container, the button, a text view and the list; it also
 * sets up the window. onViewCreated then attaches a CardInformationAdapter whose listener is this
 * dialog, wires the click listeners and posts a copy of the cards to the adapter. Picks arrive in
 * onItemState, which passes them on to itemListener and then dismisses the dialog.
 */
package app.card.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.ui.CardInformationAdapter
import app.card.top.ShowDialogCallback
import app.card.top.UnoItemClickListener
import app.binding.ListButtonBinding
import app.dispatch.RunnableTask
import jp.velmero.R
import jp.velmero.core.data.models.UnosModel
import jp.velmero.core.widget.viewInApp.BottomButton
import app.ui.base.ItemStateCallback
import app.listeners.SwitchClickListener
import app.ui.ViewClickListener
import androidx.datastore.preferences.protobuf.i1_2

class CardSettingDialog(
    isButtonSelected: Boolean,
    cards: List<UnosModel>?,
    dismissListener: ShowDialogCallback?,
    itemListener: UnoItemClickListener?
) : DialogFragment(), ItemStateCallback<UnosModel> {

    /**
     * Assigned only in onViewCreated, and only when a context is available; the later read in the
     * same method requires that assignment to have happened.
     */
    lateinit var mUnosAdapter: CardInformationAdapter
    /**
     * Set in onCreateView just before the root is returned, so onViewCreated relies on
     * onCreateView having finished without throwing.
     */
    lateinit var viewBinding: ListButtonBinding
    val isButtonSelected: Boolean = isButtonSelected
    /**
     * Receives each picked item from onItemState; when it is null, a pick only dismisses the
     * dialog.
     */
    val itemListener: ItemStateCallback<UnosModel>? = itemListener
    val dismissListener: OnDismissedListener? = dismissListener
    /**
     * Read with !! in onViewCreated, so it must be non-null there; the no-argument constructor
     * leaves it null.
     */
    val cards: List<UnosModel>? = cards

    interface OnDismissedListener {
        fun onDismissed()
    }

    /**
     * Called by mUnosAdapter, whose listener is this dialog. The item is forwarded first and
     * dismiss follows, so every pick closes the dialog even when itemListener is null.
     */
    override fun onItemState(position: Int, item: UnosModel) {
        val listener = itemListener
        listener?.onItemState(position, item)
        dismiss()
    }

    /** For the system's re-creation (a rotation), which closes the dialog in onCreate: its cards and listeners are gone. */
    constructor() : this(false, null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any non-null saved state triggers the dismiss, whatever caused the re-creation.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false so the fragment attaches the returned view itself; the
        // root must be a ConstraintLayout or the cast below throws.
        val rootView = inflater.inflate(R.layout.dialog_card_setting, container, false)
        val rootLayout = rootView as ConstraintLayout
        // missingId is moved to each ID just before that ID is checked. For example, if mViewLine2
        // is absent, the chain stops with missingId = R.id.mViewLine2, and the exception at the
        // end reports that resource name.
        var missingId = R.id.linearLayout
        val linearLayoutCompat = i1_2.l(rootView, R.id.linearLayout) as LinearLayoutCompat?
        if (linearLayoutCompat != null) {
            missingId = R.id.mBtnActive
            val bottomButton = i1_2.l(rootView, R.id.mBtnActive) as BottomButton?
            if (bottomButton != null) {
                missingId = R.id.mBtnCancel
                val appCompatTextView = i1_2.l(rootView, R.id.mBtnCancel) as AppCompatTextView?
                if (appCompatTextView != null) {
                    missingId = R.id.mTvTitle
                    // mTvTitle and the three line views are checked only for presence; none of
                    // them is passed to the binding.
                    if ((i1_2.l(rootView, R.id.mTvTitle) as AppCompatTextView?) != null) {
                        missingId = R.id.mViewLine1
                        if ((i1_2.l(rootView, R.id.mViewLine1) as View?) != null) {
                            missingId = R.id.mViewLine2
                            if ((i1_2.l(rootView, R.id.mViewLine2) as View?) != null) {
                                missingId = R.id.mViewLine3
                                if ((i1_2.l(rootView, R.id.mViewLine3) as View?) != null) {
                                    missingId = R.id.rvCards
                                    val recyclerView = i1_2.l(rootView, R.id.rvCards) as RecyclerView?
                                    if (recyclerView != null) {
                                        // The root layout is passed twice, once as the root and
                                        // once as a container field.
                                        this.viewBinding = ListButtonBinding(
                                            rootLayout,
                                            rootLayout,
                                            linearLayoutCompat,
                                            bottomButton,
                                            appCompatTextView,
                                            recyclerView
                                        )
                                        // The !! requires the dialog and its window to exist
                                        // already when the view is created.
                                        val window = dialog?.window!!
                                        // A ColorDrawable of 0 is fully transparent, so only the
                                        // layout's own background shows. setLayout(-1, -1) makes
                                        // the window MATCH_PARENT in both directions.
                                        window.setBackgroundDrawable(ColorDrawable(0))
                                        window.setLayout(-1, -1)
                                        window.setGravity(80)
                                        // Back presses and outside taps no longer close the
                                        // dialog, so it closes through dismiss calls such as the
                                        // one in onItemState or the title click.
                                        isCancelable = false
                                        return viewBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the first ID that was not
        // found.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        // The adapter is created only when a context is available; the later read of mUnosAdapter
        // depends on this branch having run.
        val ctx = context
        if (ctx != null) {
            val cardAdapter = CardInformationAdapter(ctx)
            cardAdapter.listener = this
            mUnosAdapter = cardAdapter
            val rvCards = viewBinding.recyclerView
            rvCards.layoutManager = LinearLayoutManager(rvCards.context)
            // Tells RecyclerView that content changes don't change its own size, so it can skip
            // re-measuring itself on updates.
            rvCards.setHasFixedSize(true)
            rvCards.adapter = mUnosAdapter
        }

        // Each listener receives this dialog. The title's ClickDispatcher with id 0 simply
        // dismisses it.
        viewBinding.buttonBar.setOnClickListener(DismissClickListener())
        viewBinding.contentContainer.setOnClickListener(SwitchClickListener(this, 2))
        viewBinding.titleText.setOnClickListener(ClickDispatcher(this, 0))
        viewBinding.bottomButton.viewClick.setOnClickListener(ViewClickListener(this, 2))

        // cards!! throws if the dialog was built with the no-argument constructor. toMutableList
        // makes a new list, so items is detached from cards.
        val items = cards!!.toMutableList()
        val unosAdapter = mUnosAdapter
        // The adapter receives its own copy of the list on its view's message queue
        val snapshot = items.toMutableList()
        viewBinding.recyclerView.post(RunnableTask(7, snapshot, unosAdapter))
        // This runs synchronously, before the posted task, so the button state is set before the
        // list reaches the adapter.
        binding.bottomButton.setButtonSelected(isButtonSelected)
    }

    /**
     * Style that DialogFragment applies when it creates the dialog.
     */
    override fun getTheme(): Int {
        return R.style.DialogBottom
    }
}
