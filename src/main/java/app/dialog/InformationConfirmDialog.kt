/*
 * Shows a full-screen confirmation of personal details taken from the fragment's arguments, hides
 * each row that has no value, and reports Accept or Cancel to a listener. onCreateView inflates
 * the layout and copies the arguments into fields. onViewCreated then binds those fields and
 * subscribes throttled button clicks into a shared CompositeDisposable, which onDestroy clears.
 * onStart sizes the window and turns off cancelling, so the user closes the dialog through its two
 * buttons.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import app.binding.InformationConfirmBinding
import app.extensions.formatWithDash
import app.format.ViewClickSubscriber
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import java.util.concurrent.TimeUnit
import androidx.fragment.app.DialogFragment

class InformationConfirmDialog : DialogFragment() {

    interface ConfirmListener {
        fun onAccept()
        fun onCancel()
    }

    private lateinit var viewBinding: InformationConfirmBinding
    /**
     * Not read from the arguments bundle, so the caller must set it on this instance. When it is
     * null, a button tap still dismisses the dialog.
     */
    var listener: ConfirmListener? = null
    /**
     * Created in onCreateView, it holds both button subscriptions until onDestroy clears them.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Null until onCreateView reads them. They stay null when there are no arguments or a key is
     * missing, and that hides the matching row.
     */
    private var title: String? = null
    private var name: String? = null
    private var nameKana: String? = null
    private var postCode: String? = null
    private var gender: String? = null
    private var birthday: String? = null
    private var address: String? = null

    /**
     * A null or blank value keeps the button text from the layout.
     */
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requested here, before the returned view becomes the dialog's content, because a window
        // feature has to be requested before content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding = InformationConfirmBinding.bind(
            inflater.inflate(R.layout.dialog_information_confirm, container, false)
        )
        compositeDisposable = CompositeDisposable()
        arguments?.let {
            title = it.getString("TITLE_EXTRA")
            name = it.getString("NAME_EXTRA")
            nameKana = it.getString("NAME_EXTRA_KANA")
            gender = it.getString("GENDER_EXTRA")
            birthday = it.getString("BIRTHDAY_EXTRA")
            postCode = it.getString("POST_CODE_EXTRA")
            address = it.getString("ADDRESS_EXTRA")

            positiveButtonText = it.getString("TITLE_BUTTON_POSITIVE_EXTRA_ADDRESS")
            negativeButtonText = it.getString("TITLE_BUTTON_NEGATIVE_EXTRA_ADDRESS")

        }

        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The dialog's window exists by onStart, so the transparent background and full-screen
            // size are applied here.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        // Set on every start; back presses and taps outside then leave the dialog open.
        isCancelable = false
    }

    override fun onDestroy() {
        // clear() disposes both click subscriptions, so no tap reaches the listener after
        // destruction.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {

            tvTitle.text = title
            tvName.text = name
            tvNameKana.text = nameKana
            tvGender.text = gender
            tvBirthday.text = birthday
            tvPostCode.text = postCode?.formatWithDash()
            tvAddress.text = address
            tvNote.text = Html.fromHtml(getString(R.string.text_confirm_pop_up_information_note))
            tvWarning.text = Html.fromHtml(getString(R.string.text_confirm_pop_up_information_waring))

            // Views are only ever hidden here, never shown again, so visible rows rely on the
            // layout's own visibility. For example, a name of "  " is blank, so its label, value
            // and divider line all disappear; the address row has no divider line.
            if (title.isNullOrBlank()) tvTitle.visibility = View.GONE
            if (name.isNullOrBlank()) {
                tvNameLabel.visibility = View.GONE
                tvName.visibility = View.GONE
                lineName.visibility = View.GONE
            }
            if (nameKana.isNullOrBlank()) {
                tvNameKanaLabel.visibility = View.GONE
                tvNameKana.visibility = View.GONE
                lineNameKana.visibility = View.GONE
            }
            if (gender.isNullOrBlank()) {
                tvGenderLabel.visibility = View.GONE
                tvGender.visibility = View.GONE
                lineGender.visibility = View.GONE
            }
            if (birthday.isNullOrBlank()) {
                tvBirthdayLabel.visibility = View.GONE
                tvBirthday.visibility = View.GONE
                lineBirthday.visibility = View.GONE
            }
            if (postCode.isNullOrBlank()) {
                tvPostCodeLabel.visibility = View.GONE
                tvPostCode.visibility = View.GONE
                linePostCode.visibility = View.GONE
            }
            if (address.isNullOrBlank()) {
                tvAddressLabel.visibility = View.GONE
                tvAddress.visibility = View.GONE
            }

            if (negativeButtonText.isNullOrBlank().not()) {
                tvCancel.text = negativeButtonText
            }
            if (positiveButtonText.isNullOrBlank().not()) {
                tvAccept.text = positiveButtonText
            }

            // Button clicks are throttled to at most one per second.
            val acceptClicks = MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(tvAccept)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )
            // dismiss() runs before the listener, so the dialog is already closing when onAccept
            // is called.
            val acceptDisposable = acceptClicks.subscribe({
                dismiss()
                listener?.onAccept()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            // Added so that onDestroy disposes this subscription.
            compositeDisposable.add(acceptDisposable)

            val cancelClicks = MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(tvCancel)), 1000L, TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )
            // Cancel also dismisses first and then calls onCancel, so both buttons close the
            // dialog.
            val cancelDisposable = cancelClicks.subscribe({
                dismiss()
                listener?.onCancel()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            compositeDisposable.add(cancelDisposable)

            cbAgree.setOnCheckedChangeListener { _, _ ->
            }

        }
    }
}
