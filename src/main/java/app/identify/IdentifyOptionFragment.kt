/*
 * Shows eight identity-document options and a submit button, pre-checks the option that matches
 * the card's stored document type, and keeps the button's selected state in step with the options.
 * createBinding inflates the layout and builds ChoiceFormBinding. setupViews reads cardState once
 * from the activity-scoped IdentifyViewModel. loadData gives each view its own throttled click
 * stream, and each stream hands clicks to its own handler object. updateSubmitButton derives the
 * button state from all eight check states, while clearAllChecks resets those states without
 * touching the button.
 */
package app.identify

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import app.ads.ConsumerAdapter
import app.data.repository.Function1Consumer
import app.data.repository.SwitchingAdapter
import app.dialog.Function1Adapter
import app.dialog.FunctionAdapter
import app.dialog.RxFunctionAdapter
import app.extensions.ActionConsumer
import app.format.ViewClickSubscriber
import app.models.card.IdentityDocument
import app.net.LambdaAdapter
import app.sms2.BaseSmsFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import databinding.ChoiceFormBinding
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.SettingViewOption
import androidx.datastore.preferences.protobuf.i1_2

class IdentifyOptionFragment : BaseSmsFragment<ChoiceFormBinding, IdentifyViewModel>() {


    /**
     * Resolved on the first read of viewModel through ViewModelSupplier, which uses the activity's
     * ViewModelStore, so this instance is shared with other fragments of the same activity. NONE
     * skips locking, so the first read must not race across threads, and a read before the
     * fragment is attached fails in requireActivity.
     */
    private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, ActivityProvider(this)))

    /**
     * Subscribes the submit button and each of the eight options to its own click stream. Every
     * stream has the same shape and differs only in the view it watches and the handler object it
     * forwards to.
     */
    override fun loadData() {
        addDisposable {
            val viewClick = getBinding().btnSubmit.viewClick
            // throttleFirst passes a click and then drops any others for 1000 ms: taps at 0, 400
            // and 1200 ms deliver only the ones at 0 and 1200. Handlers run on the main thread,
            // and ON_ERROR_MISSING leaves stream errors to RxJavaPlugins' global handler.
            Observable.create(ViewClickSubscriber(viewClick)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaAdapter(19, IdentifyChoiceClick(this).onIdentifyChoiceClicked as (Any?) -> Any?), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stDriverLicense = getBinding().stDriverLicense
            Observable.create(ViewClickSubscriber(stDriverLicense)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerAdapter(15, OptionClickA(this) as (Any?) -> Unit), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stPassport = getBinding().stPassport
            Observable.create(ViewClickSubscriber(stPassport)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer(16, OptionClickB(this) as (Any?) -> Unit), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stResidentRegister = getBinding().stResidentRegister
            Observable.create(ViewClickSubscriber(stResidentRegister)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Function1Consumer(12, OptionClickC(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stInsurance = getBinding().stInsurance
            Observable.create(ViewClickSubscriber(stInsurance)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SwitchingAdapter(15, OptionClickD(this) as (Any?) -> Unit), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stResidentTicket = getBinding().stResidentTicket
            Observable.create(ViewClickSubscriber(stResidentTicket)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Function1Adapter(13, OptionClickE(this) as (Any?) -> Any?), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stNumberCard = getBinding().stNumberCard
            Observable.create(ViewClickSubscriber(stNumberCard)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFunctionAdapter(20, TagSelectClickHandler(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stResidenceCard = getBinding().stResidenceCard
            Observable.create(ViewClickSubscriber(stResidenceCard)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionAdapter(20, OptionTagClickHandler(this) as (Any?) -> Any?), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        addDisposable {
            val stPermanentResidentCertificate = getBinding().stPermanentResidentCertificate
            Observable.create(ViewClickSubscriber(stPermanentResidentCertificate)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaAdapter(20, ItemTagClickHandler(this) as (Any?) -> Any?), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }


    }

    /**
     * Returns the binding property inherited from BaseSmsFragment; all view access in this class
     * goes through it.
     */
    private fun getBinding(): ChoiceFormBinding {
        return binding
    }

    /**
     * Unchecks all eight options but leaves btnSubmit as it was, so a caller that needs the button
     * to be current must call updateSubmitButton afterward.
     */
    internal fun clearAllChecks() {
        val binding = getBinding()
        binding.stDriverLicense.setChecked(false)
        binding.stPassport.setChecked(false)
        binding.stResidentRegister.setChecked(false)
        binding.stInsurance.setChecked(false)
        binding.stResidentTicket.setChecked(false)
        binding.stNumberCard.setChecked(false)
        binding.stResidenceCard.setChecked(false)
        binding.stPermanentResidentCertificate.setChecked(false)
    }

    /**
     * The first read triggers the lazy resolution above; later reads return the same instance.
     */
    override val viewModel: IdentifyViewModel
        get() = lazyViewModel.value

    /**
     * Has no body, so later changes to cardState are not reflected in the options; the stored
     * document type is applied only in setupViews.
     */
    override fun observeData() {

    }


    /**
     * Marks btnSubmit selected when at least one option is checked, and unselected when none is.
     */
    fun updateSubmitButton() {
        val binding = getBinding()
        // For example, with only stPassport checked this gives true, and with all eight unchecked
        // it gives false; the || chain stops at the first checked option.
        val isChecked = binding.stDriverLicense.isChecked() || binding.stPassport.isChecked() ||
                binding.stResidentRegister.isChecked() || binding.stInsurance.isChecked() ||
                binding.stResidentTicket.isChecked() || binding.stNumberCard.isChecked() ||
                binding.stResidenceCard.isChecked() || binding.stPermanentResidentCertificate.isChecked()


        if (isChecked) {
            binding.btnSubmit.setButtonSelected(true)

        } else {
            binding.btnSubmit.setButtonSelected(false)
        }
    }


    /**
     * Checks the option matching the document type already stored on the card, if any.
     */

    override fun setupViews() {
        // Nothing happens if there is no card or the card has no document type yet, and the submit
        // button keeps whatever state it already had.
        if (viewModel.cardState.value != null && viewModel.cardState.value?.documentType != null) {

            // documentType is compared with each IdentityDocument value. On a match, that option
            // is checked and its view tag, as a string, becomes selectedTag. A value that matches
            // none checks nothing and leaves selectedTag unchanged.
            when (viewModel.cardState.value?.documentType) {
                IdentityDocument.DRIVER_LICENSE.value
                -> {
                    getBinding().stDriverLicense.setChecked(true)
                    viewModel.selectedTag = getBinding().stDriverLicense.tag.toString()
                }

                IdentityDocument.PASSPORT.value
                -> {
                    getBinding().stPassport.setChecked(true)
                    viewModel.selectedTag = getBinding().stPassport.tag.toString()
                }

                IdentityDocument.RESIDENT_REGISTER.value
                -> {
                    getBinding().stResidentRegister.setChecked(true)
                    viewModel.selectedTag = getBinding().stResidentRegister.tag.toString()
                }

                IdentityDocument.INSURANCE.value
                -> {
                    getBinding().stInsurance.setChecked(true)
                    viewModel.selectedTag = getBinding().stInsurance.tag.toString()
                }

                IdentityDocument.RESIDENT_TICKET.value
                -> {
                    getBinding().stResidentTicket.setChecked(true)
                    viewModel.selectedTag = getBinding().stResidentTicket.tag.toString()
                }

                IdentityDocument.NUMBER_CARD.value
                -> {
                    getBinding().stNumberCard.setChecked(true)
                    viewModel.selectedTag = getBinding().stNumberCard.tag.toString()
                }

                IdentityDocument.RESIDENCE_CARD.value
                -> {
                    getBinding().stResidenceCard.setChecked(true)
                    viewModel.selectedTag = getBinding().stResidenceCard.tag.toString()
                }

                IdentityDocument.PERMANENT_RESIDENT_CERTIFICATE.value
                -> {
                    getBinding().stPermanentResidentCertificate.setChecked(true)
                    viewModel.selectedTag = getBinding().stPermanentResidentCertificate.tag.toString()
                }

                else -> {

                }
            }
            // Runs even when no branch matched, so the button then reflects the current check
            // states, which may all be off.
            updateSubmitButton()

        }

    }

    override fun createBinding(inflater: LayoutInflater): ChoiceFormBinding {
        // With a null parent and attachToRoot false, the root is returned unattached, and its own
        // XML layout attributes are not applied.
        val view = inflater.inflate(R.layout.fragment_identify_option, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnSubmit
        // Each result is cast to a nullable type and null-checked; a non-null result of another
        // type throws ClassCastException rather than counting as missing.
        val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (btnSubmit != null) {
            // missingId is set before each lookup, so if this one yields null, the exception below
            // names stDriverLicense.
            missingId = R.id.stDriverLicense
            val stDriverLicense = i1_2.l(view, R.id.stDriverLicense) as SettingViewOption?
            if (stDriverLicense != null) {
                missingId = R.id.stInsurance
                val stInsurance = i1_2.l(view, R.id.stInsurance) as SettingViewOption?
                if (stInsurance != null) {
                    missingId = R.id.stNumberCard
                    val stNumberCard = i1_2.l(view, R.id.stNumberCard) as SettingViewOption?
                    if (stNumberCard != null) {
                        missingId = R.id.stPassport
                        val stPassport = i1_2.l(view, R.id.stPassport) as SettingViewOption?
                        if (stPassport != null) {
                            missingId = R.id.stPermanentResidentCertificate
                            val stPermanentResidentCertificate =
                                i1_2.l(view, R.id.stPermanentResidentCertificate) as SettingViewOption?
                            if (stPermanentResidentCertificate != null) {
                                missingId = R.id.stResidenceCard
                                val stResidenceCard = i1_2.l(view, R.id.stResidenceCard) as SettingViewOption?
                                if (stResidenceCard != null) {
                                    missingId = R.id.stResidentRegister
                                    val stResidentRegister =
                                        i1_2.l(view, R.id.stResidentRegister) as SettingViewOption?
                                    if (stResidentRegister != null) {
                                        missingId = R.id.stResidentTicket
                                        val stResidentTicket =
                                            i1_2.l(view, R.id.stResidentTicket) as SettingViewOption?
                                        if (stResidentTicket != null) {
                                            missingId = R.id.tvDescription
                                            // tvDescription only has to be present; it is not
                                            // passed to ChoiceFormBinding.
                                            if (i1_2.l(view, R.id.tvDescription) as AppCompatTextView? != null) {
                                                // The root is cast to ConstraintLayout, so a root of
                                                // a different type throws ClassCastException.
                                                return ChoiceFormBinding(
                                                    view as ConstraintLayout, btnSubmit, stDriverLicense,
                                                    stInsurance, stNumberCard, stPassport,
                                                    stPermanentResidentCertificate, stResidenceCard,
                                                    stResidentRegister, stResidentTicket
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message is readable
        // rather than a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on every resume, so the string is posted to the view model again each time the fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.postErrorResult(
            0, resources.getString(R.string.text_registration_of_identify_verification_documents)
        )

    }


}
