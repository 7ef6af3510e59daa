/*
 * Hosts EmailSettingFragment inside a frame of the fragment_setting_mail layout and uses a
 * SettingAccountVM resolved from the activity. createBinding builds the binding by hand, and
 * setupViews then adds the child fragment into the bound frame.
 */
package email.setting

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.extensions.addFragmentToChild
import app.sms2.BaseSmsFragment
import app.ui.binding.SimpleFrameBinding
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM

class SettingMailFragment : BaseSmsFragment<SimpleFrameBinding, SettingAccountVM>() {
    /**
     * Resolved on first access from the activity's store, so fragments of the same activity share
     * it.
     */
    override val viewModel: SettingAccountVM by activityViewModel()

    companion object {
        val TAG: String = SettingMailFragment::class.java.simpleName
    }

    override fun createBinding(inflater: LayoutInflater): SimpleFrameBinding {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container. The root must be a RelativeLayout, or the cast in the return fails.
        val view = inflater.inflate(R.layout.fragment_setting_mail, null, false)
        // A missing frame fails here with a NullPointerException that names the resource.
        val frameLayoutUpdateMail = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayoutUpdateMail)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frameLayoutUpdateMail)
            )
        return SimpleFrameBinding(view as RelativeLayout, frameLayoutUpdateMail)
    }

    override fun setupViews() {
        // The child goes into the frame bound as fContainerHolder and is tagged with
        // EmailSettingFragment's simple class name.
        addFragmentToChild(
            binding.fContainerHolder.id,
            EmailSettingFragment(),
            tag = EmailSettingFragment::class.java.simpleName
        )
    }

    /**
     * Both hooks do nothing in this fragment.
     */
    override fun loadData() {}
    override fun observeData() {}
}
