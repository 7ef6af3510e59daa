package app.identify

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding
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
import databinding.ChoiceFormBinding
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.SettingViewOption

/**
 * Offers eight identity document options; the submit button shows as selected only while at least
 * one of them is checked.
 */
class IdentifyOptionFragment : BaseSmsFragment() {


    /**
     * No locking is used. The first read calls requireActivity, so it must come after the fragment
     * is attached or it throws IllegalStateException.
     */
    private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, ActivityProvider(this)))

    /**
     * Each of the nine clickable views gets its own subscription registered through addDisposable.
     * All of them pass the same 1000 ms argument, so keep them equal when one changes.
     */
    override fun loadData() {
        addDisposable {
            val viewClick = getBinding().btnSubmit.viewClick
            a9.c_2.i(sc.d(ViewClickSubscriber(viewClick)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(LambdaAdapter(19, IdentifyChoiceClick(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stDriverLicense = getBinding().stDriverLicense
            a9.c_2.i(sc.d(ViewClickSubscriber(stDriverLicense)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(ConsumerAdapter(15, OptionClickA(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stPassport = getBinding().stPassport
            a9.c_2.i(sc.d(ViewClickSubscriber(stPassport)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(ActionConsumer(16, OptionClickB(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stResidentRegister = getBinding().stResidentRegister
            a9.c_2.i(sc.d(ViewClickSubscriber(stResidentRegister)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(Function1Consumer(12, OptionClickC(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stInsurance = getBinding().stInsurance
            a9.c_2.i(sc.d(ViewClickSubscriber(stInsurance)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(SwitchingAdapter(15, OptionClickD(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stResidentTicket = getBinding().stResidentTicket
            a9.c_2.i(sc.d(ViewClickSubscriber(stResidentTicket)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(Function1Adapter(13, OptionClickE(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stNumberCard = getBinding().stNumberCard
            a9.c_2.i(sc.d(ViewClickSubscriber(stNumberCard)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(RxFunctionAdapter(20, TagSelectClickHandler(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stResidenceCard = getBinding().stResidenceCard
            a9.c_2.i(sc.d(ViewClickSubscriber(stResidenceCard)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(FunctionAdapter(20, OptionTagClickHandler(this)), mc.a_2.e, mc.a_2.c)
        }

        addDisposable {
            val stPermanentResidentCertificate = getBinding().stPermanentResidentCertificate
            a9.c_2.i(sc.d(ViewClickSubscriber(stPermanentResidentCertificate)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )")
                .k(LambdaAdapter(20, ItemTagClickHandler(this)), mc.a_2.e, mc.a_2.c)
        }


    }

    /**
     * Throws NullPointerException when no binding exists, and ClassCastException if createBinding
     * returned another binding type.
     */
    private fun getBinding(): ChoiceFormBinding {
        return binding!! as ChoiceFormBinding
    }

    /**
     * An option added to the layout must also be added here, in updateSubmitButton, in setupViews
     * and in createBinding, or a reset leaves it checked.
     */
    internal fun clearAllChecks() {
        val binding = getBinding()
        binding.stDriverLicense.isChecked = false
        binding.stPassport.isChecked = false
        binding.stResidentRegister.isChecked = false
        binding.stInsurance.isChecked = false
        binding.stResidentTicket.isChecked = false
        binding.stNumberCard.isChecked = false
        binding.stResidenceCard.isChecked = false
        binding.stPermanentResidentCertificate.isChecked = false
    }

    override fun getViewModel(): TelsaVoViewModel {
        return lazyViewModel.value
    }

    override fun observeData() {

    }


    /**
     * Selected exactly when any of the eight options is checked; with none checked the button is
     * set unselected.
     */
    fun updateSubmitButton() {
        val binding = getBinding()
        val isChecked = binding.stDriverLicense.isChecked || binding.stPassport.isChecked ||
                binding.stResidentRegister.isChecked || binding.stInsurance.isChecked ||
                binding.stResidentTicket.isChecked || binding.stNumberCard.isChecked ||
                binding.stResidenceCard.isChecked || binding.stPermanentResidentCertificate.isChecked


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
        // Thanks to ?. the second test alone would do, since a null card state also yields a null
        // document type. In both null cases the options and the submit button are left as they
        // are.
        if (getViewModel().cardState.value != null && getViewModel().cardState.value?.documentType != null) {

            // The stored type is compared with each IdentityDocument value. An unknown value falls
            // to else, which checks nothing, but the submit button is still refreshed below.
            when (getViewModel().cardState.value?.documentType) {
                IdentityDocument.DRIVER_LICENSE.value
                -> {
                    getBinding().stDriverLicense.isChecked = true
                    // The view's tag becomes the selected tag. If the layout sets no tag, Kotlin's
                    // toString on null stores the text "null".
                    getViewModel().setSelectedTag(getBinding().stDriverLicense.tag.toString())
                }

                IdentityDocument.PASSPORT.value
                -> {
                    getBinding().stPassport.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stPassport.tag.toString())
                }

                IdentityDocument.RESIDENT_REGISTER.value
                -> {
                    getBinding().stResidentRegister.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stResidentRegister.tag.toString())
                }

                IdentityDocument.INSURANCE.value
                -> {
                    getBinding().stInsurance.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stInsurance.tag.toString())
                }

                IdentityDocument.RESIDENT_TICKET.value
                -> {
                    getBinding().stResidentTicket.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stResidentTicket.tag.toString())
                }

                IdentityDocument.NUMBER_CARD.value
                -> {
                    getBinding().stNumberCard.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stNumberCard.tag.toString())
                }

                IdentityDocument.RESIDENCE_CARD.value
                -> {
                    getBinding().stResidenceCard.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stResidenceCard.tag.toString())
                }

                IdentityDocument.PERMANENT_RESIDENT_CERTIFICATE.value
                -> {
                    getBinding().stPermanentResidentCertificate.isChecked = true
                    getViewModel().setSelectedTag(getBinding().stPermanentResidentCertificate.tag.toString())
                }

                else -> {

                }
            }
            updateSubmitButton()

        }

    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // Because the parent is null and attachToRoot is false, the view is not added to a
        // container here and its root layout params come from no parent.
        val view = inflater.inflate(R.layout.fragment_identify_option, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnSubmit
        val btnSubmit = i1_2.l(view, R.id.btnSubmit) as BottomButton?
        if (btnSubmit != null) {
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
                                            // tvDescription must exist for the binding to be
                                            // built, but it is not kept in the binding.
                                            if (i1_2.l(view, R.id.tvDescription) as AppCompatTextView? != null) {
                                                // The root of the layout must be a ConstraintLayout,
                                                // or this cast throws ClassCastException.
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
        // getResourceName gives the full package:type/name form, so the message names the exact
        // layout id that could not be found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once, so the title is applied again each time the
        // fragment comes back to the foreground.
        getViewModel().setToolbarTitle(
            0, resources.getString(R.string.text_registration_of_identify_verification_documents)
        )

    }


}
