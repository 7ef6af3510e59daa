/*
 * Hosts the account-settings flow: a container fragment plus one screen per navigation action that
 * the view model emits. The activity seeds the view model with profile data and view mode taken
 * from the intent extras, and adds the container only on a fresh start. setupListeners turns each
 * navEvent string into a fragment replacement, and turns errorCode and errorMessage into toolbar
 * changes. A back press first records the current user data as the result, then lets nested child
 * back stacks use it up before the activity's own stack does.
 */
package jp.velmero.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sms2.BaseActivity
import app.ui.binding.ToolbarFormLayoutBinding
import app.birthday.SettingBirthDayFragment
import app.config.AppSettings
import email.setting.ConfirmSmsFragment as ConfirmCodeSmsUpdateMailFragment
import email.setting.SettingMailFragment
import app.event.EventObserver
import app.extensions.replaceFragment
import navigation.flow.SettingStep
import app.format.NotifyObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import passwordform.SettingPasswordContainerFragment
import app.phone.confirm.SettingPhoneContainerFragment
import profile.SettingAccountActivityArgs as SettingAccountArgs
import profile.SettingAccountBackStackListener
import profile.SettingAccountContainerFragment
import profile.FragmentTitleListener
import profile.SettingAccountVM
import profile.ToolbarBackListener
import settingaddress.SettingAddressFragment
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import profile.sex.SettingSexFragment
import app.links.TransitionType

class SettingAccountActivity : BaseActivity<ToolbarFormLayoutBinding, SettingAccountVM>() {

    companion object {
        /**
         * Threshold for back stack entry counts; a count above it means a fragment has nested
         * entries to pop.
         */
        const val ZERO = 0

        /* Pops the deepest nested back stack below the first visible child fragment.
           Returns false when no child fragment is visible. */
        @JvmStatic
        fun popChildFragments(fragment: Fragment): Boolean {
            val fragmentManager = fragment.childFragmentManager
            // Only the first visible child is examined, because both branches return; later
            // visible siblings are never reached.
            for (childFragment in fragmentManager.fragments) {
                if (!childFragment.isVisible) continue
                // Example: a container's visible child A has 2 child entries, so the call recurses
                // into A; A's visible child B has none, so A's child manager is popped and true
                // comes back.
                return if (childFragment.childFragmentManager.backStackEntryCount > ZERO) {
                    popChildFragments(childFragment)
                } else {
                    fragmentManager.popBackStack()
                    true
                }
            }
            return false
        }
    }


    /**
     * Resolved lazily through Koin the first time it is accessed.
     */
    override val viewModel: SettingAccountVM by viewModel()

    /**
     * The JvmName gives Java callers a getter named formBinding, which returns the base class's
     * viewBinding.
     */
    @get:JvmName("formBinding") val binding: ToolbarFormLayoutBinding get() = viewBinding

    /**
     * Lazy, so the extras are read on first use; launching the activity without extras throws at
     * that point.
     */
    private val args: SettingAccountArgs by lazy {
        val extras = intent.extras ?: throw IllegalArgumentException("Bundle() must not be null.")
        SettingAccountArgs.fromBundle(extras)
    }

    /**
     * True when the activity is being recreated from saved state; it keeps initViews from adding a
     * second container.
     */
    private var restored: Boolean = false

    override fun createBinding(inflater: LayoutInflater): ToolbarFormLayoutBinding {
        return ToolbarFormLayoutBinding.inflate(inflater)
    }

    override fun initViews() {
        // postValue delivers on the main thread later, while the view mode below is assigned at
        // once.
        viewModel.userLiveData.postValue(args.profileData)

        viewModel.stateChannel.value = args.viewMode

        val toolbar = binding.toolbar
        toolbar.setToolBarOnClick(ToolbarBackListener(this))


        /*Avoid inflate fragment on rotate or recreate SettingAccountActivity */
        if (restored.not()) replaceFragment(
            binding.contentFrame.id,
            SettingAccountContainerFragment(),
            addToBackStack = false,
            SettingAccountContainerFragment::class.java.simpleName
        )
    }

    override fun setupListeners() {
        viewModel.apiErrors.observe(this, NotifyObserver {
            handleApiError(it)
        })
        // The action string is matched against SettingStep names; a string that matches none of
        // them does nothing.
        viewModel.navEvent.observe(this, EventObserver { action: String ->

            when (action) {

                // Passes addToBackStack = true, so back returns to the previous screen; the
                // arguments after it are positional, tag first and then transition.
                SettingStep.SETTING_NAME.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingNameFragment(),
                        addToBackStack = true,
                        SettingNameFragment.TAG,
                        TransitionType.SLIDE_TO_LEFT,
                    )

                // No addToBackStack is given, so this step uses replaceFragment's default, unlike
                // the name and SMS steps.
                SettingStep.SETTING_KANA_NAME.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingNameKanaFragment(),
                        tag = SettingNameKanaFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.SETTING_BIRTH_DAY.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingBirthDayFragment(),
                        tag = SettingBirthDayFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.SETTING_MAIL.name -> {
                    // The stored email is cleared before the mail screen opens.
                    AppSettings.email = ""
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingMailFragment(),
                        tag = SettingMailFragment::class.java.simpleName,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )
                }

                SettingStep.SETTING_SEX.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingSexFragment(),
                        tag = SettingSexFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.SETTING_PHONE.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingPhoneContainerFragment(),
                        tag = SettingPhoneContainerFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.SETTING_ADDRESS.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingAddressFragment(),
                        tag = SettingAddressFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.SETTING_PASSWORD.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        SettingPasswordContainerFragment(),
                        tag = SettingPasswordContainerFragment.TAG,
                        animateType = TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.CONFIRM_SMS.name ->
                    replaceFragment(
                        binding.contentFrame.id,
                        ConfirmCodeSmsUpdateMailFragment(),
                        addToBackStack = true,
                        ConfirmCodeSmsUpdateMailFragment::class.java.simpleName,
                        TransitionType.SLIDE_TO_LEFT,
                    )

                SettingStep.MAIN.name -> {
                    val fragManager = supportFragmentManager
                    // A null name with INCLUSIVE pops every back stack entry, which leaves the
                    // container that was added without one.
                    fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

            }

        })
        // An errorCode changes the toolbar type, and an errorMessage below sets the toolbar title.
        viewModel.errorCode.observe(this, NotifyObserver {
            binding.toolbar.setTypeToolBar(it)
        })
        viewModel.errorMessage.observe(this, NotifyObserver {
            binding.toolbar.setTitleTooBar(it)
        })
    }

    override fun setupContent() {
        // The listener is registered on the activity's fragment manager, so it fires on each entry
        // pushed or popped by the navigation above.
        val backStateListener = SettingAccountBackStackListener(this)

        supportFragmentManager.addOnBackStackChangedListener(backStateListener)
        // Each setting screen's title shows in the toolbar as it is attached.
        supportFragmentManager.addFragmentOnAttachListener(FragmentTitleListener(this))
    }

    override fun onBackPressed() {
        // The result is built before any pop, so it is set even when a child back stack uses up
        // the press.
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_ARGS", viewModel.userLiveData.value)
        // Result code 100 carries the current userLiveData value under EXTRA_ARGS, so the caller
        // receives the edited profile.
        this.setResult(100, Intent().putExtras(bundle))

        // nested back stacks of visible fragments consume the back press first
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible) {
                // The count is checked first, so popChildFragments runs only for a visible
                // fragment that has nested entries; if none pops, super handles the activity stack
                // or finishes.
                if (fragment.childFragmentManager.backStackEntryCount > ZERO && popChildFragments(fragment)) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so any setup the base class runs from there sees whether this
        // is a recreation.
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

}
