/*
 * Shows a card's details on a settings screen and lets the user toggle whether the details are
 * shown and whether the card is temporarily locked. The view model's activeUnoInfo feeds one
 * observer, which runs in a fixed order: it picks the card image, decrypts the card data into the
 * card view, and sets both switches from the lock and display status. Last, it copies or masks the
 * detail rows through updateCardDisplay. Clicks on the switches, the activate button and the info
 * icon arrive through throttled Rx streams set up in setupContent and go to handler classes.
 * onResume starts SettingCardLoader each time, so the observers refresh the screen, and onCreate
 * marks the window secure before the base onCreate runs.
 */
package jp.velmero.feature.card.setting

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dialog.Function1Adapter
import app.data.repository.Function1Consumer
import app.sms2.BaseActivity
import app.ui.dialog.SwitchClickListener
import app.models.card.CardProduct
import app.models.card.LockAction
import app.models.card.ProductCode
import app.dialog.RxFunctionAdapter
import app.crypto.CryptoConstants
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.card.ui.ViewClickListener as TextClickListener
import navigation.ActivityLauncher
import app.listeners.ActionClickListener
import app.listeners.MixedClickListener
import app.config.AppSettings
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import app.ui.ViewClickListener

import ig.CardTouchListener
import ig.SettingCardLoader
import ig.SettingCardToolbarListener
import ig.SettingCardViewModel
import ig.ShowCardTouchListener

import databinding.SettingCardBinding

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import jp.velmero.R
import jp.velmero.core.data.models.local.CardInfoModel
import jp.velmero.core.data.models.local.toCardInfo
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.MainCardView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.datastore.preferences.protobuf.i1_2

class SettingCardActivity : BaseActivity<SettingCardBinding, SettingCardViewModel>() {

    /**
     * Resolved lazily through Koin and tied to this activity, so the observers in setupListeners
     * and the loader started in onResume work on the same instance.
     */
    override val viewModel: SettingCardViewModel by viewModel()

    /**
     * Lazy Koin injection: the launcher is only resolved the first time it is read.
     */
    val koinService: ActivityLauncher by inject()

    companion object {
        const val FLAG_NONE = 0

        // Static accessor for the activity's binding, used by every UI update in this class.
        @JvmStatic
        fun getBinding(activity: SettingCardActivity) = activity.viewBinding

        // Fills the four detail rows either with masked placeholder strings or with the text that
        // the card view's inner views hold at that moment. Because it copies at call time, it has
        // to run after the card view has been filled, as the activeUnoInfo observer does.
        @JvmStatic
        fun updateCardDisplay(
            activity: SettingCardActivity,
            isHide: Boolean
        ) {
            if (isHide) {
                // The same placeholder string fills all four slots of the card-number format.
                val textHide = activity.getString(R.string.text_hide_character_card_4)
                getBinding(activity).tvCardNo.text =
                    String.format(
                        activity.getString(R.string.text_format_card_number),
                        textHide, textHide, textHide, textHide
                    )
                getBinding(activity).tvCardHolderName.text =
                    activity.getString(R.string.text_hide_card_holder_name)
                getBinding(activity).tvCardSecurityCode.text =
                    activity.getString(R.string.text_hide_character_card_3)
                getBinding(activity).tvCardDateExpire.text =
                    activity.getString(R.string.text_hide_expire_date)
            } else {
                // Rebuilds the number row from the card view's four number groups, so a group left
                // blank in the card view is blank here too.
                getBinding(activity).tvCardNo.text =
                    String.format(
                        activity.getString(R.string.text_format_card_number),
                        getBinding(activity).cardView.findViewById<TextView>(R.id.tvCardNumber1).text.toString(),
                        getBinding(activity).cardView.findViewById<TextView>(R.id.tvCardNumber2).text.toString(),
                        getBinding(activity).cardView.findViewById<TextView>(R.id.tvCardNumber3).text.toString(),
                        getBinding(activity).cardView.findViewById<TextView>(R.id.tvCardNumber4).text.toString()
                    )
                getBinding(activity).tvCardHolderName.text =
                    getBinding(activity).cardView.findViewById<TextView>(R.id.tvNameContent).text.toString()
                getBinding(activity).tvCardSecurityCode.text =
                    getBinding(activity).cardView.findViewById<TextView>(R.id.tvNumberContent).text.toString()
                getBinding(activity).tvCardDateExpire.text =
                    getBinding(activity).cardView.findViewById<TextView>(R.id.tvExpireContent).text.toString()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): SettingCardBinding {
        // Inflated without a parent. The root is later cast to ConstraintLayout, so a layout with
        // a different root type fails with ClassCastException.
        val view = inflater.inflate(R.layout.activity_setting_card, null, false)
        // Id of the view that is looked up last; reported when it is missing
        var missingId = R.id.btnActivateCard
        // Each id is stored in missingId before its lookup, so when a lookup yields null the run
        // block is left and the exception below names exactly that id. Ids whose results are
        // thrown away are still required, because any null aborts the binding.
        run {
            // The result is cast to a nullable type. A null ends the block, while a non-null view
            // of another type throws ClassCastException instead.
            val btnActivateCard = i1_2.l(view, missingId) as BottomButton? ?: return@run
            missingId = R.id.cardView
            val cardView = i1_2.l(view, missingId) as MainCardView? ?: return@run
            missingId = R.id.constraintLayoutCardInfo
            i1_2.l(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.imgInformationTemporarilyLockCard
            val imgInformationTemporarilyLockCard = i1_2.l(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.swLockCardTemporary
            val swLockCardTemporary = i1_2.l(view, missingId) as Switch? ?: return@run
            missingId = R.id.swShowCardInfo
            val swShowCardInfo = i1_2.l(view, missingId) as Switch? ?: return@run
            missingId = R.id.toolBar
            val toolBar = i1_2.l(view, missingId) as MainToolbar? ?: return@run
            missingId = R.id.tvCardDateExpire
            val tvCardDateExpire = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvCardHolderName
            val tvCardHolderName = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvCardNo
            val tvCardNo = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvCardNumber
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvCardOwner
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvCardSecurityCode
            val tvCardSecurityCode = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvDateExpire
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvHeader1
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvLockCardTemporary
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvRegisterNumber
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvSecurityCode
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvShowCardInfo
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvUno
            i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvUnoCode
            val tvUnoCode = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tvUnoRegisterNumber
            val tvUnoRegisterNumber = i1_2.l(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.viewLine1
            i1_2.l(view, missingId) as View? ?: return@run
            missingId = R.id.viewLine2
            i1_2.l(view, missingId) as View? ?: return@run
            missingId = R.id.viewLine3
            i1_2.l(view, missingId) as View? ?: return@run
            missingId = R.id.viewLine4
            i1_2.l(view, missingId) as View? ?: return@run
            // Reached only when every lookup succeeded; returning here skips the throw below.
            return SettingCardBinding(
                view as ConstraintLayout,
                btnActivateCard, cardView, imgInformationTemporarilyLockCard, swLockCardTemporary,
                swShowCardInfo, toolBar, tvCardDateExpire, tvCardHolderName, tvCardNo,
                tvCardSecurityCode, tvUnoCode, tvUnoRegisterNumber
            )
        }
        // Reached only after an early exit from run; getResourceName turns the stored id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initViews() {
        // Paired with slideDownTransition in onBackPressed.
        slideUpTransition()
        getBinding(this@SettingCardActivity).toolBar.setToolBarOnClick(
            SettingCardToolbarListener(this@SettingCardActivity)
        )
    }

    override fun setupListeners() {
        viewModel.run {
            // Handles each new activeUnoInfo value in a fixed order: image, codes, card data, then
            // switch state. updateCardDisplay has to stay in the last step because it copies what
            // the card view holds.
            activeUnoInfo.observe(
                this@SettingCardActivity,
                NotifyObserver { activeUnoInfo: InformationActiveUnoResponseModel ->
                    val uno = activeUnoInfo.uno

                    // A null uno or cardType, or a cardType that matches none of the branches,
                    // leaves the card image as it was.
                    if (uno != null) {
                        val cardType = uno.cardType
                        if (cardType != null) {
                            when (cardType) {
                                ProductCode.VIRTUAL.value ->
                                    getBinding(this@SettingCardActivity).cardView.setImageCard(1)

                                ProductCode.REAL.value -> {
                                    // A null design code is looked up as empty text. A product
                                    // with no dorvoTorImageResId yields null and falls through to
                                    // the two fixed images below.
                                    val campaignResId = CardProduct
                                        .fromValue(uno.designCode.orEmpty())
                                        .dorvoTorImageResId
                                    if (campaignResId != null) {
                                        getBinding(this@SettingCardActivity).cardView.setImageWithResId(campaignResId)
                                    } else if (uno.designCode == CardProduct.JINJER.value) {
                                        getBinding(this@SettingCardActivity).cardView.setImageCard(6)
                                    } else {
                                        getBinding(this@SettingCardActivity).cardView.setImageCard(2)
                                    }
                                }

                                ProductCode.REAL_PLUS.value ->
                                    getBinding(this@SettingCardActivity).cardView.setImageCard(3)

                                // Both link variants share image 3 with REAL_PLUS.
                                ProductCode.LINK.value, ProductCode.LINK_PLUS.value ->
                                    getBinding(this@SettingCardActivity).cardView.setImageCard(3)
                            }
                        }
                    }

                    // A null uno or activated code leaves these text views empty.
                    getBinding(this@SettingCardActivity).tvUnoCode.text = activeUnoInfo.uno?.ultraNumber
                    getBinding(this@SettingCardActivity).tvUnoRegisterNumber.text = activeUnoInfo.activatedCode

                    // Card data is only decoded when encrypted text is present. Otherwise the card
                    // view keeps its previous number, holder, expiry and security code.
                    val secret = activeUnoInfo.cardInfo
                    if (secret != null) {
                        val encrypted = secret.encrypted
                        if (encrypted != null && encrypted.isNotEmpty()) {
                            // Without a stored key, cardInfo stays null and nothing is written to
                            // the card view.
                            val aesKey = AppSettings.keyAndSalt?.first
                            val cardInfo: CardInfoModel? = if (aesKey != null) {
                                val keySpec = SecretKeySpec(aesKey, "AES")
                                val ivSpec = IvParameterSpec(CryptoConstants.IV)
                                // AES in CBC mode with PKCS5 padding, using the IV from
                                // CryptoConstants. Base64.decode throws IllegalArgumentException
                                // on malformed text, and doFinal throws when the padding does not
                                // check out. Either exception ends this observer call before the
                                // card data and switch state are updated.
                                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                                val decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
                                // Drop trailing zero bytes before decoding the text
                                var length = decrypted.size
                                // Example: 13 decrypted bytes ending in three zero bytes give
                                // length 10, so only the first 10 bytes are decoded as UTF-8. Zero
                                // bytes inside the text are kept.
                                while (length != 0 && decrypted[length - 1] == 0.toByte()) {
                                    length--
                                }
                                toCardInfo(String(decrypted, 0, length, StandardCharsets.UTF_8))
                            } else {
                                null
                            }
                            cardInfo?.let {
                                // Number, expiry and security code come from the decrypted model,
                                // but the holder name is read from the response's cardInfo. That
                                // value is non-null here because this branch lies inside the
                                // secret null check.
                                getBinding(this@SettingCardActivity).cardView.cardNumber = it.cardNumber.orEmpty()
                                getBinding(this@SettingCardActivity).cardView.cardHolder =
                                    activeUnoInfo.cardInfo!!.cardRomanjiName.orEmpty()
                                // Month is passed before year to the text_format_expire pattern.
                                getBinding(this@SettingCardActivity).cardView.cardExpire =
                                    String.format(
                                        getString(R.string.text_format_expire), it.expireMonth, it.expireYear
                                    )
                                getBinding(this@SettingCardActivity).cardView.cardSecurityCode = it.cvvCode.orEmpty()
                            }
                        }
                    }

                    val depositStatus = activeUnoInfo.uno?.depositStatus
                    val displayStatus = activeUnoInfo.displayStatus
                    // Lock takes priority over display. When the deposit status is LOCK, the show
                    // switch is disabled and the details are masked whatever displayStatus says,
                    // and the show switch's checked state is left as it was.
                    when {
                        depositStatus == LockAction.LOCK.value -> {
                            getBinding(this@SettingCardActivity).swLockCardTemporary.isChecked = true
                            getBinding(this@SettingCardActivity).swShowCardInfo.isEnabled = false
                            getBinding(this@SettingCardActivity).cardView.setCardContentType(3)
                            updateCardDisplay(this@SettingCardActivity, true)
                        }

                        else -> {
                            // Any other deposit status, null included, re-enables the show switch
                            // and unchecks the lock switch.
                            getBinding(this@SettingCardActivity).swShowCardInfo.isEnabled = true
                            if (displayStatus == LockAction.SHOW.value) {
                                getBinding(this@SettingCardActivity).swShowCardInfo.isChecked = true
                                getBinding(this@SettingCardActivity).swLockCardTemporary.isChecked = false
                                getBinding(this@SettingCardActivity).cardView.setCardContentType(4)
                                updateCardDisplay(this@SettingCardActivity, false)
                            } else {
                                // When displayStatus is not SHOW, the card view gets content type
                                // 2, but the detail rows still receive the real values through
                                // updateCardDisplay(false).
                                getBinding(this@SettingCardActivity).swShowCardInfo.isChecked = false
                                getBinding(this@SettingCardActivity).swLockCardTemporary.isChecked = false
                                getBinding(this@SettingCardActivity).cardView.setCardContentType(2)
                                updateCardDisplay(this@SettingCardActivity, false)
                            }
                        }
                    }
                }
            )

            // The button is selected when canIssue equals 1 or content is non-empty. A null
            // content counts as empty, because the safe call yields null and null is not equal to
            // true.
            issueOrActivateResult.observe(this@SettingCardActivity, NotifyObserver { result: IssueOrActivateResponseModel ->
                getBinding(this@SettingCardActivity).btnActivateCard.setButtonSelected(
                    (result.canIssue == 1) || result.content?.isNotEmpty() == true
                )
            })

            // Every error the view model posts is passed to handleApiError.
            apiErrors.observe(this@SettingCardActivity, NotifyObserver { error: Throwable ->
                handleApiError(error)
            })
        }
    }

    override fun setupContent() {
        // Each switch, the activate button and the info icon get their own click stream. The two
        // switch streams pass a 300 ms window to MiscUtils.throttleFirst, and the button and icon
        // streams pass 1000 ms.
        addJob {
            val swShowCardInfo = getBinding(this@SettingCardActivity).swShowCardInfo
            // Clicks on the show switch enter through ClickSubscriber together with
            // ToggleDisplayListener, and each emitted item goes to DisplayToggleClickHandler.
            val source = ClickSubscriber(swShowCardInfo, ToggleDisplayListener(this@SettingCardActivity), 1)
            MiscUtils.throttleFirst(
                Observable.create(source), 300L, TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            ).subscribe(
                Function1Consumer(5, DisplayToggleClickHandler(this@SettingCardActivity)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }

        addJob {
            val swLockCardTemporary = getBinding(this@SettingCardActivity).swLockCardTemporary
            // Same pattern for the lock switch: ToggleLockListener feeds the source, and
            // LockToggleClickHandler receives what passes the window.
            val source = ClickSubscriber(swLockCardTemporary, ToggleLockListener(this@SettingCardActivity), 1)
            MiscUtils.throttleFirst(
                Observable.create(source), 300L, TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            ).subscribe(
                RxFunctionAdapter(8, LockToggleClickHandler(this@SettingCardActivity)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }

        addJob {
            // The stream observes the view returned by getViewClick rather than the BottomButton
            // itself.
            val source = ViewClickSubscriber(getBinding(this@SettingCardActivity).btnActivateCard.getViewClick())
            MiscUtils.throttleFirst(
                Observable.create(source), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            ).subscribe(
                RxFunctionAdapter(5, IssueCardClickHandler(this@SettingCardActivity)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }

        addJob {
            // Clicks on the temporary-lock info icon go to TemporaryLockInfoClickHandler after the
            // 1000 ms window.
            val source = ViewClickSubscriber(getBinding(this@SettingCardActivity).imgInformationTemporarilyLockCard)
            MiscUtils.throttleFirst(
                Observable.create(source), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            ).subscribe(
                RxFunctionAdapter(10, TemporaryLockInfoClickHandler(this@SettingCardActivity)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }

        // Plain click listeners on the text rows; unlike the switches and the button, they go
        // through no throttle window.
        getBinding(this@SettingCardActivity).tvCardHolderName.setOnClickListener(
            ViewClickListener(this@SettingCardActivity, 4)
        )

        getBinding(this@SettingCardActivity).tvCardSecurityCode.setOnClickListener(
            ActionClickListener(this@SettingCardActivity, 5)
        )

        getBinding(this@SettingCardActivity).tvUnoCode.setOnClickListener(
            MixedClickListener(this@SettingCardActivity, 5)
        )

        getBinding(this@SettingCardActivity).tvUnoRegisterNumber.setOnClickListener(
            TextClickListener(this@SettingCardActivity, 6)
        )

        getBinding(this@SettingCardActivity).tvCardNo.setOnClickListener(
            SwitchClickListener(this@SettingCardActivity, 5)
        )
        // These touch listeners are set on the same two switches that also feed the click streams
        // above.
        getBinding(this@SettingCardActivity).swShowCardInfo.setOnTouchListener(
            CardTouchListener()
        )

        getBinding(this@SettingCardActivity).swLockCardTemporary.setOnTouchListener(
            ShowCardTouchListener()
        )
    }

    override fun onBackPressed() {
        // The slide-down transition is applied after super.onBackPressed, mirroring
        // slideUpTransition in initViews.
        super.onBackPressed()
        slideDownTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set
        // before super.onCreate so the flag is already on the window whatever the base class does
        // there.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        // With no EXTRA_ARGS bundle, isLoaded keeps its current value. With the bundle but no
        // IS_LOCK_CARD_SETTING key, getBoolean gives false.
        val bundle: Bundle? = intent?.getBundleExtra("EXTRA_ARGS")
        bundle?.let {
            viewModel.isLoaded = it.getBoolean("IS_LOCK_CARD_SETTING")
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts SettingCardLoader on every resume, so returning to the screen reloads the card
        // data and the observers in setupListeners redraw it.
        viewModel.launchJob(SettingCardLoader(viewModel))
    }

    /**
     * Only shows the short copied-to-clipboard message; this method copies nothing itself.
     */
    fun showCopiedToast() {
        Toast.makeText(this, getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }
}
