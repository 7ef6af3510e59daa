/*
 * Hosts the passcode settings flow in one container and swaps fragments as the view model reports
 * the current step. createBinding inflates the layout and throws if the container or toolbar is
 * absent. initViews then shows PassCodeSettingFragment with a fade and attaches the toolbar
 * listener. setupListeners maps each step name posted on passCodeKey to a fragment it slides in
 * from the right, or pops the back stack for DEFAULT.
 */
package jp.velmero.feature.settings.passcode

import app.passcode.ui.SettingCodeFragment
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.links.TransitionType
import app.passcode.time.PassCodeTimeFragment
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import navigation.flow.PassCodeSettingStep
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import app.sms2.BaseSmsFragment
import app.sms2.BaseActivity
import app.format.NotifyObserver
import app.extensions.popBackStackIfPossible
import app.extensions.replaceFragment
import app.settings.passcode.PassCodeSettingFragment
import app.settings.passcode.PassCodeSettingViewModel
import app.settings.passcode.PassCodeToolbarListener
import zi.ContainerBinding
import androidx.datastore.preferences.protobuf.i1_2

/**
 * Activity hosting the passcode settings screens.
 * Swaps the shown fragment whenever the passcode settings step changes.
 */
class SettingPassCodeActivity : BaseActivity<ContainerBinding, PassCodeSettingViewModel>() {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        resolveViewModel(
            PassCodeSettingViewModel::class, store, null, extras, null,
            getKoinScope(), null
        ) as PassCodeSettingViewModel
    }

    override fun createBinding(inflater: LayoutInflater): ContainerBinding {
        val view = inflater.inflate(R.layout.fragment_setting_pass_code, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.frameLayoutSettingPassCode
        // missingId moves forward before each lookup, so a null container reports
        // frameLayoutSettingPassCode and a null toolbar reports toolBar in the exception below.
        run {
            val container = i1_2.l<FrameLayout>(view, R.id.frameLayoutSettingPassCode) ?: return@run
            missingId = R.id.toolBar
            val toolbar = i1_2.l<MainToolbar>(view, R.id.toolBar) ?: return@run
            // Returns from createBinding itself; the root is cast to LinearLayout, so the layout's
            // root view must be one.
            return ContainerBinding(view as LinearLayout, container, toolbar)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The first screen; every later step also replaces into this container's id, so only one
        // fragment is shown at a time.
        replaceFragmentDefaults(
            containerViewId = (binding as ContainerBinding).container.id,
            fragment = PassCodeSettingFragment(),
            tag = PassCodeSettingFragment::class.java.simpleName
        )
        (binding as ContainerBinding).toolbar.setToolBarOnClick(
            PassCodeToolbarListener(activity = this@SettingPassCodeActivity)
        )
    }


    override fun setupContent() {    }

    private val binding get() = viewBinding

    /**
     * The FADE default is used only by the first fragment from initViews; every step transition
     * passes SLIDE_TO_LEFT.
     */
    private fun replaceFragmentDefaults(
        containerViewId: Int, fragment: BaseSmsFragment<*, *>, tag: String,
        animation: TransitionType = TransitionType.FADE
    ) = replaceFragment(id = containerViewId, fragment = fragment, tag = tag, animateType = animation)

    override fun setupListeners() {
        // Compares against enum names because passCodeKey carries strings; a string that matches
        // no step is ignored, since the when has no else branch.
        viewModel.passCodeKey.observe(this, NotifyObserver { navVal: String ->
            when (navVal) {
                PassCodeSettingStep.SETTING_PASS_CODE_TIME.name ->
                    replaceFragmentDefaults(
                        containerViewId = (binding as ContainerBinding).container.id,
                        fragment = PassCodeTimeFragment(),
                        tag = PassCodeTimeFragment::class.java.simpleName,
                        animation = TransitionType.SLIDE_TO_LEFT
                    )

                PassCodeSettingStep.SETTING_PASS_CODE_KEY.name ->
                    replaceFragmentDefaults(
                        containerViewId = (binding as ContainerBinding).container.id,
                        fragment = SettingCodeFragment(),
                        tag = SettingCodeFragment::class.java.simpleName,
                        animation = TransitionType.SLIDE_TO_LEFT
                    )

                // Opens the same SettingCodeFragment, under the same tag, as the plain key step.
                PassCodeSettingStep.SETTING_PASS_CODE_KEY_BIOMETRIC.name ->
                    replaceFragmentDefaults(
                        containerViewId = (binding as ContainerBinding).container.id,
                        fragment = SettingCodeFragment(),
                        tag = SettingCodeFragment::class.java.simpleName,
                        animation = TransitionType.SLIDE_TO_LEFT
                    )

                // Goes back one fragment if the back stack allows it, instead of showing a new
                // one.
                PassCodeSettingStep.DEFAULT.name ->
                    popBackStackIfPossible()
            }
        })
    }
}
