/*
 * Shows an address form for card delivery, filled in from the card data in the shared view model,
 * and checks each field as the user types. Every text change on a field goes through its own
 * subject and recomputes whether the submit button is selected. A debounced stream on the postal
 * code asks PostcodeHandler for a lookup. The view model's zip code result then fills prefecture,
 * city and street, and its error result clears them. A throttled click stream on the submit button
 * passes taps to ConfirmAddressClickHandler. setupViews, observeData and loadData are overrides of
 * BaseSmsFragment and are called by that base class.
 */
package app.identify

import android.view.LayoutInflater
import app.campaign.birthday.FieldValidationFocusListener
import app.changephone.EditorActionHandler2
import app.extensions.hideKeyboardOfFragment
import app.extensions.popBackStackIfPossible
import app.format.ClickSubscriber
import app.format.GroupingTextWatcher
import app.format.InputValidator
import app.format.TextChangeWatcher
import app.models.card.ProductCode
import com.google.android.material.textfield.TextInputLayout
import databinding.DestinationAddressBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import app.sms2.BaseActivity
import app.sms2.BaseSmsFragment
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import java.util.concurrent.TimeUnit

class DestinationAddressFragment : BaseSmsFragment<DestinationAddressBinding, IdentifyViewModel>(),
    ToolbarCallbacks {

    /**
     * Scoped to the activity, so cardState, zipCodeState and the other streams are shared with the
     * activity and any other fragment that uses the same view model.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    /** The screen's binding, for the field handlers of this screen. */
    val viewBinding: DestinationAddressBinding get() = binding

    /**
     * Pre-fills the form when cardState already holds a value and leaves the fields blank
     * otherwise, then wires the focus, editor-action and text-change listeners.
     */
    override fun setupViews() {
        viewModel.cardState.value?.let { cardRes ->
            viewBinding.tvDescription.text = getString(
                when (cardRes.cardType) {
                    ProductCode.REAL.value -> R.string.text_description_user_info_in_card_real
                    ProductCode.REAL_PLUS.value -> R.string.text_description_user_info_in_card_real_plus
                    else ->
                        R.string.text_description_user_info_in_card
                }
            )

            viewBinding.edtLastName.setText(cardRes.lastName)
            viewBinding.edtFirstName.setText(cardRes.firstName)
            viewBinding.edtLastNameKana.setText(cardRes.lastNameKana)
            viewBinding.edtFirstNameKana.setText(cardRes.firstNameKana)
            viewBinding.edtPostalCode.setText(cardRes.postCode)
            viewBinding.edtPrefecture.setText(cardRes.province)
            viewBinding.edtCity.setText(cardRes.city)
            viewBinding.edtStreet.setText(cardRes.street)
            viewBinding.edtBuildingName.setText(cardRes.homeAddress)
        }

        viewBinding.rootLayout.listenerKeyboard = this
        viewBinding.edtPostalCode.addTextChangedListener(GroupingTextWatcher())
        // Tapping outside the fields clears focus and hides the keyboard through hideLoading2.
        viewBinding.rootLayout.setOnClickListener {
            hideLoading2()
        }

        // Building name is left out of this list, so it gets no focus validation;
        // areAllFieldsEmpty leaves it out as well, which makes it optional for the submit state.
        val fieldLayouts = listOf(
            viewBinding.tilLastName,
            viewBinding.tilFirstName,
            viewBinding.tilLastNameKana,
            viewBinding.tilFirstNameKana,
            viewBinding.tilPostalCode,
            viewBinding.tilPrefectures,
            viewBinding.tilCity,
            viewBinding.tilStreet
        )

        fieldLayouts.forEach { layout ->
            layout.editText?.let { editText ->
                editText.setOnFocusChangeListener(FieldValidationFocusListener(layout, this, 1))
            }
        }
        viewBinding.edtPostalCode.setOnEditorActionListener(EditorActionHandler2(this, 3))

        // Refresh the submit button state whenever a field's text changes
        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtLastName.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtFirstName.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtLastNameKana.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtFirstNameKana.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtPostalCode.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtPrefecture.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtCity.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtStreet.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }

        launchJob {
            val subject = PublishSubject.create<String>()
            viewBinding.edtBuildingName.addTextChangedListener(TextChangeWatcher(subject))
            subject.subscribe {
                viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
            }
        }
    }

    /** True when every required field has text that passes its validation. */
    fun areAllFieldsEmpty(): Boolean {
        val fieldLayouts = listOf(
            viewBinding.tilLastName,
            viewBinding.tilFirstName,
            viewBinding.tilLastNameKana,
            viewBinding.tilFirstNameKana,
            viewBinding.tilPostalCode,
            viewBinding.tilPrefectures,
            viewBinding.tilCity,
            viewBinding.tilStreet
        )

        // all() stops at the first failing layout. For example, if last name holds text that its
        // validator rejects, the result is false and the later fields are not checked.
        return fieldLayouts.all { layout ->
            val input = layout.editText?.text
            val isNotNullOrBlank = !input.isNullOrBlank()

            // Blank text fails here before validateLayout runs, so validateLayout's null for empty
            // text never counts as a pass.
            isNotNullOrBlank && validateLayout(layout).isNullOrEmpty()
        }
    }

    /**
     * Returns the validator's error message for a layout, or null when the text is empty, when the
     * layout is not one of the listed fields, or when the validator returns an empty string.
     */
    fun validateLayout(layout: TextInputLayout): String? {
        val text = layout.editText?.text?.toString().orEmpty()
        if (text.isEmpty()) return null

        // Branches on view ids, so the layout must be one of this binding's own TextInputLayouts
        // for any validator to run.
        return when (layout.id) {
            viewBinding.tilLastName.id,
            viewBinding.tilFirstName.id -> InputValidator.validateNameCharacters(
                requireContext(), text
            )

            viewBinding.tilLastNameKana.id,
            viewBinding.tilFirstNameKana.id -> InputValidator.validateNameFormat(
                requireContext(), text
            )

            viewBinding.tilPostalCode.id -> InputValidator.validatePostalCode(
                requireContext(),
                text
            )

            // Prefecture and city use the same character check as the name fields.
            viewBinding.tilPrefectures.id,
            viewBinding.tilCity.id -> InputValidator.validateNameCharacters(requireContext(), text)

            viewBinding.tilStreet.id -> InputValidator.validateHouseName(requireContext(), text)
            else -> null
        }?.takeIf { it.isNotEmpty() }
    }

    override fun observeData() {
        // A zip code result replaces prefecture, city and street and clears their old errors, then
        // recomputes the button for the new text.
        viewModel.zipCodeState.observe(this) {
            viewBinding.tilPrefectures.error = null
            viewBinding.tilCity.error = null
            viewBinding.tilStreet.error = null
            viewBinding.edtPrefecture.setText(it.prefectureName)
            viewBinding.edtCity.setText(it.cityName)
            viewBinding.edtStreet.setText(it.townName)
            viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
        }

        // The flag is set back to false after the pop, so a later observer of this LiveData gets
        // false instead of the old true and does not pop again.
        viewModel.resendEnabled.observe(this) { isProcess ->
            if (isProcess) {
                (activity as TelsaVoTodoListActivity).popBackStackIfPossible()
                viewModel.resendEnabled.setValue(false)
            }
        }

        // On any emitted error, the postal-code-not-found message is shown and the three
        // auto-filled fields are cleared, so the old address can't be submitted with the new
        // postal code.
        viewModel.errors.observe(this) {
            (activity as BaseActivity<*, *>).showPostalCodeNotFound()
            viewBinding.edtPrefecture.setText(null)
            viewBinding.edtCity.setText(null)
            viewBinding.edtStreet.setText(null)
            viewBinding.btnSubmit.setButtonSelected(areAllFieldsEmpty())
        }
    }

    override fun loadData() {
        launchJob {
            val editText = viewBinding.edtPostalCode
            val subject = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(subject))
            // Emits a value only after 100 ms with no further change. Typing "1" and then "12"
            // within 100 ms sends only "12" to PostcodeHandler, and blank text such as a cleared
            // field sends nothing.
            subject.debounce(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter { it.isNotBlank() }
                .subscribe {
                    PostcodeHandler(this@DestinationAddressFragment)(it)
                }
        }
        launchJob {
            val viewClick = viewBinding.btnSubmit.getViewClick()
            // Only the first tap within each 1000 ms window opens the address confirmation, so
            // quick repeated taps open it once.
            Observable.create(ClickSubscriber(viewClick, DismissCallback(this@DestinationAddressFragment), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ConfirmAddressClickHandler(this@DestinationAddressFragment)(it)
                }
        }
    }

    override fun onResume() {
        // Sets the toolbar title string through postErrorResult each time the screen resumes,
        // before the base class's onResume runs.
        viewModel.postErrorResult(
            0,
            resources.getString(R.string.text_title_toolbar_identify_address)
        )
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater): DestinationAddressBinding =
        DestinationAddressBinding.inflate(inflater)

    /**
     * Left empty so no loading indicator is shown on this screen.
     */
    override fun showLoading2() {
        // DO Nothing
    }

    /**
     * Also called from the root layout's click listener, so here it clears focus and hides the
     * keyboard rather than hiding a loading indicator.
     */
    override fun hideLoading2() {
        viewBinding.rootLayout.clearFocus()
        hideKeyboardOfFragment()
    }

}
