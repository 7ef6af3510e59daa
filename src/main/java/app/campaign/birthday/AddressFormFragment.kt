/*
 * Drives an address entry form for a card, backed by a view model shared with the host activity.
 * The form is prefilled from the stored card, and every field gets its own focus listener and
 * input stream. A postal code lookup answers through the view model: a result fills and enables
 * prefecture, city and street, while an error clears and disables them. After each answer the
 * submit button's selected state is set from a whole-form check. Focus-driven hooks clear the
 * focused field's error on one callback and validate it again on the other. Submit clicks are
 * throttled before they reach the confirm handler.
 */
package app.campaign.birthday

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.card.ui.ClickDispatcher
import app.dorvotor.DorvoTorViewModel
import app.databinding.CityBinding
import app.dialog.RxFunctionAdapter
import app.extensions.popBackStackIfPossible
import app.extensions.setViewEnabled
import app.format.ClickSubscriber
import app.format.FocusChangeHandler
import app.format.GroupingTextWatcher
import app.format.InputValidator
import app.format.NotifyObserver
import app.sms2.BaseActivity
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import app.ui.MiscUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import androidx.datastore.preferences.protobuf.i1_2

class AddressFormFragment : BaseSmsFragment<CityBinding, DorvoTorViewModel>(), ToolbarCallbacks {
    /**
     * Koin's activityViewModel scopes this instance to the host activity, so other fragments of
     * that activity share the same card data and event streams.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    /** The form binding, for the field handlers of this screen. */
    val viewBinding: CityBinding get() = binding

    /**
     * Delegates to the companion check, which runs every field validator at once rather than only
     * the focused one.
     */
    fun isFormValid(): Boolean = isFormValid(this)

    var lastPostalCode: String = ""
    var lastCityName: String = ""

    /**
     * Prefill happens before any listener or watcher is attached, so the text set here triggers
     * none of the handlers installed below.
     */
    override fun setupViews() {
        // Prefill runs only when the stored card has a province; a card without one leaves every
        // field empty, even if it has names or a postal code.
        viewModel.cardLiveData.value?.let { card ->
            if (card.province != null) {
                this.binding.edtLastName.setText(card.lastName.orEmpty())
                this.binding.edtFirstName.setText(card.firstName.orEmpty())
                this.binding.edtLastNameKana.setText(card.lastNameKana.orEmpty())
                this.binding.edtFirstNameKana.setText(card.firstNameKana.orEmpty())
                this.binding.edtPostalCode.setText(card.postCode.orEmpty())
                this.binding.edtPrefecture.setText(card.province)
                this.binding.edtCity.setText("${card.city}")
                this.binding.edtStreet.setText(card.street.orEmpty())
                this.binding.edtBuildingName.setText(card.homeAddress.orEmpty())
            }
        }
        binding.layoutRoot.listenerKeyboard = this
        binding.layoutRoot.setOnClickListener(DispatchClickListener(0, this, binding))
        binding.edtFirstName.onFocusChangeListener =
            EmailFocusListener(binding, this)
        binding.edtLastName.onFocusChangeListener =
            ConfirmFieldFocusListener(binding, this, 0)
        binding.edtFirstNameKana.onFocusChangeListener =
            FocusChangeHandler(1, binding, this)
        // The package-qualified name selects this package's FocusChangeHandler over the imported
        // app.format class of the same simple name used just above.
        binding.edtLastNameKana.onFocusChangeListener =
            app.campaign.birthday.FocusChangeHandler(binding, this)
        binding.edtPrefecture.onFocusChangeListener =
            FieldFocusListener(binding, this, 0)
        binding.edtCity.onFocusChangeListener =
            NameFocusListener(binding, this)
        binding.edtStreet.onFocusChangeListener =
            BuildingFocusListener(binding, this)
        binding.edtBuildingName.onFocusChangeListener = FieldValidationFocusListener(binding, this, 0)
        // Inside apply, a bare this is the edit text, so the fragment has to be passed as
        // this@AddressFormFragment.
        binding.edtPostalCode.apply {
            onFocusChangeListener =
                ConfirmFieldFocusListener(binding, this@AddressFormFragment, 1)
            setOnEditorActionListener(
                SubmitEditorActionListener(
                    binding,
                    this@AddressFormFragment
                )
            )
            setOnClickListener(ClickDispatcher(binding, 4))
        }
        // One job is started per field in the same order as the form. Each provider receives the
        // fragment and reads its fields through viewBinding.
        launchJob(LastNameStreamProvider(this))
        launchJob(FirstNameObservable(this))
        launchJob(LastNameKanaValidator(this))
        launchJob(FirstNameKanaValidator(this))
        launchJob(PostalCodeFlowInitializer(this))
        launchJob(PrefectureFieldBinder(this))
        launchJob(CityFieldFlow(this))
        launchJob(StreetInputProvider(this))
        launchJob(BuildingNameStreamProvider(this))

        // The address fields start enabled. Only a failed postal code lookup in observeData
        // disables them again.
        setAddressEnabled(true)
        // The grouping watcher is attached after the prefill above, so the prefilled postal code
        // reaches it only through later edits.
        binding.edtPostalCode.addTextChangedListener(GroupingTextWatcher())
        // The postal code stream is started after the grouping watcher is attached, unlike the
        // other field jobs.
        launchJob(PostalCodeStreamProvider(this))
    }

    override fun observeData() {
        // Handles a successful postal code lookup by replacing prefecture, city and street with
        // the returned names; a missing name becomes an empty field.
        viewModel.zipCodeResults.observe(this, NotifyObserver {
            // Stale errors on the three address fields are cleared first, so an earlier failure
            // message does not stay beside freshly filled text.
            binding.tilPrefectures.error = null
            binding.tilCity.error = null
            binding.tilStreet.error = null

            setAddressEnabled(true)
            binding.edtPrefecture.setText(it.prefectureName.orEmpty())
            binding.edtCity.setText(it.cityName.orEmpty())
            binding.edtStreet.setText(it.townName.orEmpty())
            // The button state is recomputed here because the filled text can change the
            // whole-form result without any field gaining or losing focus.
            binding.btnSubmit.setButtonSelected(isFormValid(this@AddressFormFragment))
        })


        // Only a true value navigates. Writing false afterwards means the stored value no longer
        // reads true, so a later observer does not pop the back stack again.
        viewModel.navigationEvents.observe(this, NotifyObserver { shouldNavigate ->
            if (shouldNavigate) {
                (activity as DorvoTorActivity).popBackStackIfPossible()
                viewModel.navigationEvents.value = false
            }
        })
        // On a lookup error the three address fields are emptied and disabled, so the form stays
        // invalid until a later lookup succeeds and enables them again.
        viewModel.errors.observe(this, NotifyObserver {
            (activity as BaseActivity<*, *>).showPostalCodeNotFound()
            setAddressEnabled(false)
            binding.edtPrefecture.setText("")
            binding.edtCity.setText("")
            binding.edtStreet.setText("")
            binding.btnSubmit.setButtonSelected(isFormValid(this@AddressFormFragment))

        })
    }

    /**
     * Wraps the submit button's clicks in an Observable and keeps only the first click in each
     * one-second window before handing it to the confirm handler.
     */
    override fun loadData() {
        launchJob {
            val viewClick = binding.btnSubmit.viewClick
            // Submit clicks, throttled to one per second and delivered on the main thread
            val clicks = MiscUtils.throttleFirst(
                Observable.create(ClickSubscriber(viewClick, null, 0)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            )
            // The subscription has no error handler of its own; it passes RxJava's missing-handler
            // consumer and an empty completion action.
            clicks.subscribe(RxFunctionAdapter(12, AddressConfirmClickHandler(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
    }

    /**
     * Applies only to the three fields a postal code lookup fills; the name, postal code and
     * building fields are never disabled here.
     */
    fun setAddressEnabled(enabled: Boolean) {
        binding.edtPrefecture.setViewEnabled(enabled)
        binding.edtCity.setViewEnabled(enabled)
        binding.edtStreet.setViewEnabled(enabled)
    }

    /**
     * Validates only a non-empty field. An empty field is skipped, which leaves any error the
     * layout already shows in place. The validator's result, including an empty one, becomes the
     * layout's error text.
     */
    fun validateFirstName() {
        MiscUtils.getTextLength(binding.edtFirstName).takeIf { it > ZERO }?.let {
            InputValidator.validateNameCharacters(requireContext(), binding.edtFirstName.text.toString()).let {
                binding.tilFirstName.error = it

            }
        }
    }
    fun validateLastName() {
        MiscUtils.getTextLength(binding.edtLastName).takeIf { it > ZERO }?.let {
            InputValidator.validateNameCharacters(requireContext(), binding.edtLastName.text.toString()).let {
                binding.tilLastName.error = it

            }
        }
    }
    /**
     * The kana fields use validateNameFormat, while the plain name, prefecture and city fields use
     * validateNameCharacters.
     */
    fun validateFirstNameKana() {
        MiscUtils.getTextLength(binding.edtFirstNameKana).takeIf { it > ZERO }?.let {
            InputValidator.validateNameFormat(requireContext(), binding.edtFirstNameKana.text.toString()).let {
                binding.tilFirstNameKana.error = it

            }
        }
    }
    fun validateLastNameKana() {
        MiscUtils.getTextLength(binding.edtLastNameKana).takeIf { it > ZERO }?.let {
            InputValidator.validateNameFormat(requireContext(), binding.edtLastNameKana.text.toString()).let {
                binding.tilLastNameKana.error = it

            }
        }
    }
    fun validatePrefecture() {
        MiscUtils.getTextLength(binding.edtPrefecture).takeIf { it > ZERO }?.let {
            InputValidator.validateNameCharacters(requireContext(), binding.edtPrefecture.text.toString()).let {
                binding.tilPrefectures.error = it

            }
        }
    }
    fun validateCity() {
        MiscUtils.getTextLength(binding.edtCity).takeIf { it > ZERO }?.let {
            InputValidator.validateNameCharacters(requireContext(), binding.edtCity.text.toString()).let {
                binding.tilCity.error = it

            }
        }
    }
    /**
     * The street is checked with validateHouseName, the same rule the companion check applies to
     * it.
     */
    fun validateStreet() {
        MiscUtils.getTextLength(binding.edtStreet).takeIf { it > ZERO }?.let {
            InputValidator.validateHouseName(requireContext(), binding.edtStreet.text.toString()).let {
                binding.tilStreet.error = it

            }
        }
    }
    /**
     * Same pattern as the other validators, with the postal code text passed to validatePostalCode
     * exactly as typed, including any grouping the watcher added.
     */
    fun validatePostalCode() {
        MiscUtils.getTextLength(binding.edtPostalCode).takeIf { it > ZERO }?.let {
            InputValidator.validatePostalCode(requireContext(), binding.edtPostalCode.text.toString()).let {
                binding.tilPostalCode.error = it

            }
        }
    }

    companion object {
        private const val ZERO = 0
        /**
         * Validates every checked field whatever its focus, including empty ones, unlike the
         * per-field methods, which skip empty input.
         */
        fun isFormValid(fragment: AddressFormFragment): Boolean {
            val binding = fragment.binding
            val context = fragment.requireContext()
            val checks = listOf(
                InputValidator.validateNameCharacters(context, binding.edtLastName.text.toString()),
                InputValidator.validateNameCharacters(context, binding.edtFirstName.text.toString()),
                InputValidator.validateNameFormat(context, binding.edtLastNameKana.text.toString()),
                InputValidator.validateNameFormat(context, binding.edtFirstNameKana.text.toString()),
                InputValidator.validateNameCharacters(context, binding.edtPrefecture.text.toString()),
                InputValidator.validateNameCharacters(context, binding.edtCity.text.toString()),
                InputValidator.validateHouseName(context, binding.edtStreet.text.toString()),
                InputValidator.validatePostalCode(context, binding.edtPostalCode.text.toString())
            )
            // The form counts as valid only when all eight validators return an empty result. The
            // building name field is not among the checks, so its content never changes the
            // outcome.
            return checks.all { it == "" }
        }
    }


    /**
     * Clears the error of whichever field currently has focus, so a message is not shown while the
     * user is still editing that field.
     */
    override fun showLoading2() {
        if (binding.edtFirstName.hasFocus()) binding.tilFirstName.error = null
        if (binding.edtLastName.hasFocus()) binding.tilLastName.error = null
        if (binding.edtFirstNameKana.hasFocus()) binding.tilFirstNameKana.error = null
        if (binding.edtLastNameKana.hasFocus()) binding.tilLastNameKana.error = null

        if (binding.edtPrefecture.hasFocus()) binding.tilPrefectures.error = null;

        if (binding.edtCity.hasFocus()) binding.tilCity.error = null

        if (binding.edtStreet.hasFocus()) binding.tilStreet.error = null

        if (binding.edtPostalCode.hasFocus()) binding.tilPostalCode.error = null

    }

    /**
     * The counterpart of showLoading2: it validates again only the focused field, restoring its
     * message through the matching validate method.
     */
    override fun hideLoading2() {
        if (binding.edtFirstName.hasFocus()) validateFirstName()

        if (binding.edtLastName.hasFocus()) validateLastName()

        if (binding.edtFirstNameKana.hasFocus()) validateFirstNameKana()

        if (binding.edtLastNameKana.hasFocus()) validateLastNameKana()

        if (binding.edtPrefecture.hasFocus()) validatePrefecture()

        if (binding.edtCity.hasFocus()) validateCity()

        if (binding.edtStreet.hasFocus()) validateStreet()

        if (binding.edtPostalCode.hasFocus()) validatePostalCode()

    }

    override fun createBinding(inflater: LayoutInflater): CityBinding {
        // The layout is inflated with no parent and without attaching, so the root view is
        // returned detached and is cast to CustomLinearLayout below.
        val view = inflater.inflate(R.layout.fragment_campaign_card_address, null, false)
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.btnSubmit
        // Each required view is looked up in turn. Any lookup that yields null exits the block
        // early with id still naming that view; for example, a missing edtCity leaves id at
        // R.id.edtCity.
        run findViews@{
            val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton? ?: return@findViews
            id = R.id.edtBuildingName
            val edtBuildingName = i1_2.l(view, R.id.edtBuildingName) as TextInputEditText? ?: return@findViews
            id = R.id.edtCity
            val edtCity = i1_2.l(view, R.id.edtCity) as TextInputEditText? ?: return@findViews
            id = R.id.edtFirstName
            val edtFirstName = i1_2.l(view, R.id.edtFirstName) as TextInputEditText? ?: return@findViews
            id = R.id.edtFirstNameKana
            val edtFirstNameKana = i1_2.l(view, R.id.edtFirstNameKana) as TextInputEditText? ?: return@findViews
            id = R.id.edtLastName
            val edtLastName = i1_2.l(view, R.id.edtLastName) as TextInputEditText? ?: return@findViews
            id = R.id.edtLastNameKana
            val edtLastNameKana = i1_2.l(view, R.id.edtLastNameKana) as TextInputEditText? ?: return@findViews
            id = R.id.edtPostalCode
            val edtPostalCode = i1_2.l(view, R.id.edtPostalCode) as TextInputEditText? ?: return@findViews
            id = R.id.edtPrefecture
            val edtPrefecture = i1_2.l(view, R.id.edtPrefecture) as TextInputEditText? ?: return@findViews
            id = R.id.edtStreet
            val edtStreet = i1_2.l(view, R.id.edtStreet) as TextInputEditText? ?: return@findViews
            id = R.id.nestedScrollView
            // The scroll view and the text views below are only checked for presence; they are not
            // kept or passed into the binding.
            i1_2.l(view, R.id.nestedScrollView) as NestedScrollView? ?: return@findViews
            // A plain cast is used here, so a root of the wrong type throws ClassCastException
            // rather than the missing-view exception below.
            val layoutRoot = view as CustomLinearLayout
            id = R.id.tilBuildingName
            val tilBuildingName = i1_2.l(view, R.id.tilBuildingName) as TextInputLayout? ?: return@findViews
            id = R.id.tilCity
            val tilCity = i1_2.l(view, R.id.tilCity) as TextInputLayout? ?: return@findViews
            id = R.id.tilFirstName
            val tilFirstName = i1_2.l(view, R.id.tilFirstName) as TextInputLayout? ?: return@findViews
            id = R.id.tilFirstNameKana
            val tilFirstNameKana = i1_2.l(view, R.id.tilFirstNameKana) as TextInputLayout? ?: return@findViews
            id = R.id.tilLastName
            val tilLastName = i1_2.l(view, R.id.tilLastName) as TextInputLayout? ?: return@findViews
            id = R.id.tilLastNameKana
            val tilLastNameKana = i1_2.l(view, R.id.tilLastNameKana) as TextInputLayout? ?: return@findViews
            id = R.id.tilPostalCode
            val tilPostalCode = i1_2.l(view, R.id.tilPostalCode) as TextInputLayout? ?: return@findViews
            id = R.id.tilPrefectures
            val tilPrefectures = i1_2.l(view, R.id.tilPrefectures) as TextInputLayout? ?: return@findViews
            id = R.id.tilStreet
            val tilStreet = i1_2.l(view, R.id.tilStreet) as TextInputLayout? ?: return@findViews
            id = R.id.tvBuildingName
            i1_2.l(view, R.id.tvBuildingName) as AppCompatTextView? ?: return@findViews
            id = R.id.tvCity
            i1_2.l(view, R.id.tvCity) as AppCompatTextView? ?: return@findViews
            id = R.id.tvDescription
            i1_2.l(view, R.id.tvDescription) as AppCompatTextView? ?: return@findViews
            id = R.id.tvFullKanaName
            i1_2.l(view, R.id.tvFullKanaName) as AppCompatTextView? ?: return@findViews
            id = R.id.tvFullName
            i1_2.l(view, R.id.tvFullName) as AppCompatTextView? ?: return@findViews
            id = R.id.tvPostalCode
            i1_2.l(view, R.id.tvPostalCode) as AppCompatTextView? ?: return@findViews
            id = R.id.tvPrefecture
            i1_2.l(view, R.id.tvPrefecture) as AppCompatTextView? ?: return@findViews
            id = R.id.tvStreet
            i1_2.l(view, R.id.tvStreet) as AppCompatTextView? ?: return@findViews
            // The root layout fills two constructor slots, the first and the twelfth, in this
            // argument order.
            return CityBinding(
                layoutRoot, btnSubmit, edtBuildingName,
                edtCity, edtFirstName, edtFirstNameKana, edtLastName, edtLastNameKana,
                edtPostalCode, edtPrefecture, edtStreet, layoutRoot, tilBuildingName,
                tilCity, tilFirstName, tilFirstNameKana, tilLastName,
                tilLastNameKana, tilPostalCode, tilPrefectures, tilStreet
            )
        }
        // Reached only when a lookup above ended the block early; the exception message uses the
        // resource name of the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
