package email.setting

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.extensions.addFragmentToChild
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import app.ui.binding.SimpleFrameBinding
import jp.velmero.R
import profile.SettingAccountVM

class SettingMailFragment : BaseSmsFragment() {
    /**
     * Resolved on first access from the activity's store, so fragments of the same activity share
     * it. NONE adds no locking, so access it from one thread.
     */
    private val viewModel: SettingAccountVM by lazy(LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, ActivityGetter(this))
    )

    companion object {
        val TAG: String = SettingMailFragment::class.java.simpleName
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent. The root must be a RelativeLayout for the cast below.
        val view = inflater.inflate(R.layout.fragment_setting_mail, null, false)
        val frameLayoutUpdateMail = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayoutUpdateMail)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frameLayoutUpdateMail)
            )
        return SimpleFrameBinding(view as RelativeLayout, frameLayoutUpdateMail)
    }

    override fun setupViews() {
        // Hosts EmailSettingFragment inside the frame, tagged with its class's simple name.
        addFragmentToChild(
            (binding as SimpleFrameBinding).frameLayoutUpdateMail.id,
            EmailSettingFragment(),
            EmailSettingFragment::class.java.simpleName
        )
    }

    override fun loadData() {}
    override fun observeData() {}

    override fun getViewModel(): BaseViewModel = viewModel
}
