/*
 * Shows the card-design selection screen with a custom style. It inflates
 * fragment_select_design_card and builds a CardDesignBinding by hand, failing fast when a required
 * child is absent. The screen shares an activity-scoped CreateCardViewModel. On each resume it
 * posts an initial state with a title string to that view model. After the view exists it observes
 * the selected card type and loading events and attaches a click dispatcher to btnNext.
 */
package app.card.issuance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.card.ui.ClickDispatcher
import app.event.EventObserver
import telsavo.CreateCardViewModel
import databinding.CardDesignBinding
import jp.velmero.R
import navigation.CardSelectNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2

class SelectDesignCardFragment : n_2() {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * binding is non-null only from a successful onCreateView until onDestroyView, so it must not
     * be touched outside that span.
     */
    var binding: CardDesignBinding? = null
    internal val koinService: CardSelectNavigator by inject()
    /**
     * The view model is scoped to the activity, so its state is shared with other fragments there
     * and outlives this fragment's view.
     */
    internal val viewModel: CreateCardViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SelectCardDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_design_card, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var id = R.id.btnNext
        val btnNext = i1_2.l(view, R.id.btnNext) as AppCompatButton?
        if (btnNext != null) {
            id = R.id.imgCard
            val imgCard = i1_2.l(view, R.id.imgCard) as AppCompatImageView?
            if (imgCard != null) {
                id = R.id.tvCardName
                val tvCardName = i1_2.l(view, R.id.tvCardName) as AppCompatTextView?
                if (tvCardName != null) {
                    id = R.id.tvQuestion
                    // tvQuestion is only checked for presence; the binding does not keep it.
                    if (i1_2.l(view, R.id.tvQuestion) as AppCompatTextView? != null) {
                        // The layout root must be a CardView; any other root type throws
                        // ClassCastException here.
                        val root = view as CardView
                        binding = CardDesignBinding(root, btnNext, imgCard, tvCardName)
                        return root
                    }
                }
            }
        }
        // Example: if tvCardName is absent, id is R.id.tvCardName, and its full resource name
        // appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing the reference stops the destroyed view hierarchy from being held after the view
        // goes away.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the shared state is
        // reset to INITIAL_STATE (0) each time.
        viewModel.postErrorResult(INITIAL_STATE, resources.getString(R.string.text_soto_card_application))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.let { vm ->
            vm.selectedCardType.observe(viewLifecycleOwner, CardTypeUiBinder(this))

            vm.loadingEvent.observe(viewLifecycleOwner, EventObserver(ConfirmTelsaVoHandler(this, vm)))
        }

        // binding is set here because onViewCreated runs only after onCreateView has returned its
        // root.
        binding!!.btnNext.setOnClickListener(ClickDispatcher(this, 6))
    }

}
