/*
 * Runs an address-settings form that binds its layout to a fragment-scoped SettingAddressVM and
 * sends requests through a SettingAccountVM shared with the host activity. Account user data seeds
 * the postcode input, and each event from the shared event flow fills the zip query. Each filtered
 * postcode starts a zip search, but only while flagReady is true. Account errors clear three
 * fields and show a postal-code-not-found message, and a debounced submit validates four fields
 * before launching an address update. The five input layouts share watchers and focus handling,
 * and are cleared and enabled together.
 */
package settingaddress

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.sms2.BaseActivity
import app.sms2.BaseSmsFragment
import app.ui.binding.ContentLayoutBinding
import app.campaign.birthday.FieldFocusListener
import app.card.ui.ViewClickListener
import ui.contract.ToolbarCallbacks
import app.extensions.hideKeyboardOfFragment
import app.format.GroupingTextWatcher
import app.format.InputValidator
import app.format.NotifyObserver
import jp.velmero.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.SearchAddressZipRequest
import profile.SettingAccountVM
import profile.UpdateAddressRequest
import jp.velmero.core.data.models.ZipCodeModel

class SettingAddressFragment : BaseSmsFragment<ContentLayoutBinding, SettingAccountVM>(), ToolbarCallbacks {

    /**
     * Reads addressViewModel, so the Koin delegate creates the fragment-scoped view model here if
     * nothing has read it yet.
     */
    override fun createBinding(inflater: LayoutInflater): ContentLayoutBinding =
        ContentLayoutBinding.inflate(inflater, null, true).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(addressViewModel)
        }

    /**
     * Scoped to the activity, so this instance is shared with the host and any sibling fragments
     * that ask for it.
     */
    private val parentViewModel by activityViewModel<SettingAccountVM>()

    override val viewModel: SettingAccountVM
        get() = parentViewModel

    val addressViewModel by viewModel<SettingAddressVM>()

    val viewBinding get() = binding

    override fun showLoading2() {
        // Do nothing
    }

    /**
     * Hiding the loading state also clears field focus and dismisses the keyboard.
     */
    override fun hideLoading2() {
        hideKeyboard()
    }

    override fun setupViews() {
        viewBinding.formContainer.listenerKeyboard = this

        viewBinding.run {
            // Only the third input gets the grouping watcher; the other fields get just the focus
            // watcher below.
            thirdInput.addTextChangedListener(GroupingTextWatcher())
        }
        textInputLayouts().forEach { layout ->
            layout.editText?.let { editText ->
                editText.addTextChangedListener(FocusedTextWatcher(editText, this))
            }
        }

        val listener = ViewClickListener(this, 8)
        viewBinding.apply {
            formContainer.setOnClickListener(listener)
        }

        // Layouts whose editText is null are skipped here and in the watcher loop above.
        textInputLayouts().forEach { layout ->
            layout.editText?.setOnFocusChangeListener(
                FieldFocusListener(layout, this, 1)
            )
        }
    }

    override fun observeData() {
        viewModel.userLiveData.observe(viewLifecycleOwner, NotifyObserver {
            addressViewModel.postCodeInput.value = it
        })

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    // Errors on every field are cleared before the new zip data is applied.
                    textInputLayouts().forEach { layout ->
                        layout.error = null
                    }

                    // The unchecked cast throws ClassCastException if the flow emits anything
                    // other than a ZipCodeModel.
                    addressViewModel.zipCodeQuery.value = it as ZipCodeModel
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressViewModel.filteredPostCode.collect {
                    // An emission that arrives while flagReady is false is dropped and not
                    // replayed when the flag turns true.
                    if (addressViewModel.flagReady.value) {
                        hideKeyboard()
                        viewModel.launchJob(SearchAddressZipRequest(viewModel, it))
                    }
                }
            }
        }

        // Any account error is reported as a missing postal code; the cast fails if the host
        // activity is not a BaseActivity.
        viewModel.errors.observe(viewLifecycleOwner, NotifyObserver {
            (activity as BaseActivity<*, *>).showPostalCodeNotFound()
            viewBinding.apply {
                fourthInput.text = null
                secondInput.text = null
                fifthInput.text = null
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressViewModel.allowUpdateFlow.collect { allow ->
                    textInputLayouts().forEach { layout ->
                        layout.editText?.isEnabled = allow
                    }
                    // The summary text is visible only while editing is disallowed.
                    viewBinding.summaryText.visibility = if (allow) View.GONE else View.VISIBLE
                }
            }
        }

        viewModel.phoneResult.observe(viewLifecycleOwner, NotifyObserver {
            showMessageDialog(
                getString(R.string.text_set_up),
                getString(R.string.text_content_setting_address),
                getString(R.string.button_confirmation),
                AddressCallback(this)
            )
        })

    }

    override fun loadData() {
        viewBinding.submitButton.viewClick.setOnClickListener(object :
            View.OnClickListener {
            // Each listener instance keeps its own timestamp, and it starts at 0 so the first
            // click always passes.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val rightNow = System.currentTimeMillis()
                // Ignore clicks that follow the previous one within 300 ms
                if (rightNow - lastClickTime > 300) {

                    hideKeyboard()
                    val postCode = addressViewModel.postCode
                    // If any of postcode, province, city or street is null, nothing is sent, but
                    // the click still updates lastClickTime below.
                    postCode.value?.let { code ->
                        val province = addressViewModel.province
                        province.value?.let { province ->
                            val city = addressViewModel.city
                            city.value?.let { city ->
                                val street = addressViewModel.street
                                street.value?.let { street ->
                                    val allValid = with(addressViewModel) {
                                        InputValidator.validateNameCharacters(
                                            requireContext(),
                                            province
                                        ).isEmpty() &&
                                                InputValidator.validateNameCharacters(
                                                    requireContext(),
                                                    city
                                                ).isEmpty() &&
                                                InputValidator.validateHouseName(
                                                    requireContext(),
                                                    street
                                                ).isEmpty() &&
                                                InputValidator.validatePostalCode(
                                                    requireContext(),
                                                    code
                                                )
                                                    .isEmpty()
                                    }
                                    if (allValid) {
                                        viewModel.launchJob(
                                            UpdateAddressRequest(
                                                viewModel,
                                                code,
                                                province,
                                                city,
                                                street,
                                                addressViewModel.homeAddress.value
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Only accepted clicks move the timestamp: with clicks at 1000, 1200 and 1350
                    // ms, the one at 1200 is ignored and the timestamp stays 1000, so the one at
                    // 1350 passes because 350 > 300.
                    lastClickTime = rightNow
                }
            }
        })
    }

    fun hideKeyboard() {
        // Focus is cleared before the keyboard is hidden, so no field keeps focus afterward.
        viewBinding.formContainer.clearFocus()
        this.hideKeyboardOfFragment()
    }

    /**
     * Builds a new list on each call, covering the same five layouts used for watchers, focus
     * listeners, error clearing and enabling.
     */
    fun textInputLayouts() = listOf(
        viewBinding.layoutThree,
        viewBinding.layoutFour,
        viewBinding.layoutTwo,
        viewBinding.layoutFive,
        viewBinding.layoutOne
    )

    companion object {
        val TAG: String = SettingAddressFragment::class.java.simpleName
    }

}
