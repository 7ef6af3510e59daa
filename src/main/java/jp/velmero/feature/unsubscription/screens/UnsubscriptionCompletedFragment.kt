/*
 * The final screen of the unsubscription flow. It builds its binding only after checking five
 * required views, and it highlights the OK button. Both the OK button and the system back action
 * return the user home through the injected Navigator, instead of stepping back into earlier
 * screens. It uses the activity-scoped UnsubscriptionFlowViewModel, so it shares state with the
 * host activity.
 */
package jp.velmero.feature.unsubscription.screens

import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
import app.bratenex.BratenexStepFragment as BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.FragmentUnsubscriptionCompletedBinding
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unsubscription.flow.UnsubscriptionFlowViewModel

class UnsubscriptionCompletedFragment : BaseSmsFragment() {

    val viewModel by activityViewModel<UnsubscriptionFlowViewModel>()
    private val navigator by inject<Navigator>()

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_unsubscription_completed, null, false)
        // id always holds the view being checked, so the exception names the first required view
        // that came back null. For example, if btnOk passes but ivStatus fails, the message
        // reports ivStatus.
        var id = R.id.btnOk
        val button = i1_2.l<BottomButton>(view, R.id.btnOk)
        if (button != null) {
            id = R.id.ivStatus
            if (i1_2.l<AppCompatImageView>(view, R.id.ivStatus) != null) {
                id = R.id.toolBar
                if (i1_2.l<MainToolbar>(view, R.id.toolBar) != null) {
                    id = R.id.tvStatus
                    if (i1_2.l<AppCompatTextView>(view, R.id.tvStatus) != null) {
                        id = R.id.tvUnsubscriptionCompleted
                        if (i1_2.l<AppCompatTextView>(view, R.id.tvUnsubscriptionCompleted) != null) {
                            // Only the root and the button go into the binding; the other checks
                            // only confirm that those views exist.
                            return FragmentUnsubscriptionCompletedBinding(view as ConstraintLayout, button)
                        }
                    }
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
        (binding as FragmentUnsubscriptionCompletedBinding).button.setButtonSelected(true)
        // Passing this fragment as the lifecycle owner ties the callback to the fragment's
        // lifecycle. While it is active, back goes home instead of popping the back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigator.backToHome(requireActivity())
            }
        })
    }

    override fun observeData() {
    }

    override fun loadData() {
        (binding as FragmentUnsubscriptionCompletedBinding).button.viewClick.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: a click is accepted only when more than 300 ms have passed since the
                // last accepted one. Because lastClickTime starts at 0, the first click always
                // passes. Example: clicks at 1000 and 1301 are accepted, but a click at 1200 is
                // dropped because 200 is not greater than 300.
                if (currentTimeMillis - lastClickTime > 300) {
                    navigator.backToHome(requireActivity())
                    lastClickTime = currentTimeMillis
                }
            }
        })
    }
}
