/*
 * Hosts the unsubscription flow. It inflates the activity layout and confirms that
 * nav_host_fragment is present before building the binding, then makes the status bar transparent.
 * The UnsubscriptionFlowViewModel is tied to this activity, so fragments that ask for it with
 * activityViewModel share the same instance.
 */
package jp.velmero.feature.unsubscription

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.sms2.BaseActivity
import databinding.ActivityUnsubscriptionBinding
import app.extensions.setTransparentStatusBar
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unsubscription.flow.UnsubscriptionFlowViewModel
import androidx.datastore.preferences.protobuf.i1_2

class UnsubscriptionActivity : BaseActivity<ActivityUnsubscriptionBinding, UnsubscriptionFlowViewModel>() {

    override val viewModel: UnsubscriptionFlowViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): ActivityUnsubscriptionBinding {
        val view = inflater.inflate(R.layout.activity_unsubscription, null, false)
        // A null result for nav_host_fragment stops creation with a NullPointerException that
        // names the resource. This makes a broken layout fail right away rather than at navigation
        // time.
        if (i1_2.l<FragmentContainerView>(view, R.id.nav_host_fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast assumes the layout's root is a ConstraintLayout.
        return ActivityUnsubscriptionBinding(view as ConstraintLayout)
    }

    override fun setupContent() {

    }

    override fun initViews() {
        this@UnsubscriptionActivity.window.setTransparentStatusBar(this@UnsubscriptionActivity)
    }

    override fun setupListeners() {

    }
}
