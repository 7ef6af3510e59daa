/*
 * Shows the registration pager and its three step labels, all driven by the RegisterViewModel this
 * fragment shares with the hosting activity. observeData maps each ScreenCode name in
 * navigationState to a pager index through ScreenCode.value, calls updateStep to sync the labels
 * and description, and hands the tutorial over to the navigation controller. setupViews sets up
 * the pager and sends page-change events through a PublishSubject into a SwitchingAdapter that
 * wraps RegisterAnalyticsCallback. The AppsFlyer customer user id is cleared at setup and again on
 * every resume.
 */
package jp.velmero.feature.auth.register

import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import app.databinding.RegisterFragmentBinding
import app.data.repository.SwitchingAdapter
import app.format.NotifyObserver
import app.format.PageSelectedEmitter
import app.register.RegisterAnalyticsCallback
import app.register.RegisterPagerAdapter
import app.register.RegisterViewModel
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import com.appsflyer.AppsFlyerLib
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import jp.velmero.core.widget.viewPager.CustomViewPager
import io.reactivex.internal.functions.Functions
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFragment : BaseSmsFragment<RegisterFragmentBinding, RegisterViewModel>() {

    /**
     * Uses the activity as owner, so this is the same instance RegisterActivity observes and
     * drives.
     */
    override val viewModel by viewModel<RegisterViewModel>(ownerProducer = { requireActivity() })

    /**
     * Each required view is looked up and fails fast with its resource name. lnStep and rlStep are
     * only required to exist and are not passed into the binding.
     */
    override fun createBinding(inflater: LayoutInflater): RegisterFragmentBinding {
        val view = inflater.inflate(R.layout.fragment_register, null, false)

        val viewLnStep = R.id.lnStep
        val lnStep: LinearLayoutCompat? = view.findViewById(R.id.lnStep)
        if (lnStep == null) {
            val missingId = view.resources.getResourceName(viewLnStep)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewRegisterViewPager = R.id.registerViewPager
        val registerViewPager: CustomViewPager? = view.findViewById(R.id.registerViewPager)
        if (registerViewPager == null) {
            val missingId = view.resources.getResourceName(viewRegisterViewPager)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewRlStep = R.id.rlStep
        val rlStep: RelativeLayout? = view.findViewById(R.id.rlStep)
        if (rlStep == null) {
            val missingId = view.resources.getResourceName(viewRlStep)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewTvDescriptionStep = R.id.tvDescriptionStep
        val tvDescriptionStep: AppCompatTextView? = view.findViewById(R.id.tvDescriptionStep)
        if (tvDescriptionStep == null) {
            val missingId = view.resources.getResourceName(viewTvDescriptionStep)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewTvStep1 = R.id.tvStep1
        val tvStep1: AppCompatTextView? = view.findViewById(R.id.tvStep1)
        if (tvStep1 == null) {
            val missingId = view.resources.getResourceName(viewTvStep1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewTvStep2 = R.id.tvStep2
        val tvStep2: AppCompatTextView? = view.findViewById(R.id.tvStep2)
        if (tvStep2 == null) {
            val missingId = view.resources.getResourceName(viewTvStep2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val viewTvStep3 = R.id.tvStep3
        val tvStep3: AppCompatTextView? = view.findViewById(R.id.tvStep3)
        if (tvStep3 == null) {
            val missingId = view.resources.getResourceName(viewTvStep3)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        return RegisterFragmentBinding(
            view as RelativeLayout, registerViewPager,
            tvDescriptionStep, tvStep1, tvStep2, tvStep3
        )
    }

    override fun setupViews() {
        // Pages are children of this fragment, so they use the child fragment manager.
        val registerPagerAdapter = RegisterPagerAdapter(childFragmentManager)

        // Only an explicit false moves to login. When handleIntent has posted loading as true for
        // a login launch, or loading was never set, the step already chosen is kept.
        if (viewModel.loading.value == false) {
            viewModel.onNavigate(ScreenCode.INPUT_LOGIN)
        }

        binding.registerViewPager?.apply {
            adapter = registerPagerAdapter
            // The pager starts on the login page without animation, whatever step the view model
            // holds.
            setCurrentItem(ScreenCode.INPUT_LOGIN.value, false)
            // Up to four pages on each side of the current one stay alive, so jumping between
            // steps keeps their fragments.
            offscreenPageLimit = 4
            // In this class, page changes come only from setCurrentItem calls that follow
            // navigationState.
            setPagingEnabled(false)
        }

        var firebaseSubject: PublishSubject<Int> = PublishSubject.create()
        // The listener is given the subject, and anything it emits goes to pageSelectObserver
        // below.
        binding.registerViewPager.addOnPageChangeListener(PageSelectedEmitter(firebaseSubject))


        val onPageSelectedAnalyticsObserver = RegisterAnalyticsCallback(this)
        val pageSelectObserver = SwitchingAdapter(4, onPageSelectedAnalyticsObserver)
        // Errors from the subject go to RxJava's missing-error handler, and the subscription is
        // stored in the inherited disposables.
        val disposible = firebaseSubject.subscribe(pageSelectObserver, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(disposible)

        // Clears the AppsFlyer customer user id, and onResume repeats this each time the fragment
        // returns.
        AppsFlyerLib.getInstance().setCustomerUserId(null)
        // Step 1 is marked before any navigation event arrives, but the description text is set
        // only once updateStep runs.
        binding.tvStep1.isSelected = true

    }

    override fun loadData() {

    }


    override fun observeData() {
        // Login and SMS switch pages without animation, and the later steps animate. CONFIRM_SMS
        // does not call updateStep, so the labels stay on step 1.
        viewModel.navigationState.observe(this, NotifyObserver {
            when (it) {
                //ユーザログイン
                ScreenCode.INPUT_LOGIN.name -> {
                    binding.registerViewPager.setCurrentItem(ScreenCode.INPUT_LOGIN.value, false)
                    updateStep(1)
                }

                //SMS配信確認
                ScreenCode.CONFIRM_SMS.name -> binding.registerViewPager.setCurrentItem(ScreenCode.CONFIRM_SMS.value, false)

                //ユーザ情報
                ScreenCode.USER_INFO.name -> {
                    binding.registerViewPager.setCurrentItem(ScreenCode.USER_INFO.value, true)
                    updateStep(2)
                }

                //カード登録
                ScreenCode.CREATE_CARD.name -> {
                    binding.registerViewPager.setCurrentItem(ScreenCode.CREATE_CARD.value, true)
                    updateStep(3)
                }

                //チュートリアル
                ScreenCode.TUTORIAL.name -> findNavController().navigate(R.id.action_register_fragment_to_tutorial_fragment, null, null)

                //カード登録済み
                ScreenCode.ALREADY_CARD.name -> {
                    // The "already registered" page counts as step 3, just like card creation.
                    binding.registerViewPager.setCurrentItem(ScreenCode.ALREADY_CARD.value, true)
                    updateStep(3)
                }
                else -> {}
            }
        })
    }

    /**
     * All three labels are cleared before one is selected. For example, updateStep(2) leaves only
     * tvStep2 selected with the step-two description, and any value other than 1 to 3 clears all
     * three and leaves the text unchanged.
     */
    private fun updateStep(step: Int) {
        binding.tvStep1.isSelected = false
        binding.tvStep2.isSelected = false
        binding.tvStep3.isSelected = false
        when (step) {
            1 -> {
                binding.tvStep1.isSelected = true
                binding.tvDescriptionStep.text = resources.getString(R.string.title_step_one_ua_1_1_1)
            }
            2 -> {
                binding.tvStep2.isSelected = true
                binding.tvDescriptionStep.text = resources.getString(R.string.text_description_step_two)
            }
            3 -> {
                binding.tvStep3.isSelected = true
                binding.tvDescriptionStep.text = resources.getString(R.string.text_description_step_three)
                // Reaching step 3, from either CREATE_CARD or ALREADY_CARD, also calls
                // postErrorResult(0, null) on the shared view model.
                viewModel.postErrorResult(0, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the id again after super.onResume, so it is cleared every time the fragment is
        // resumed.
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

}
