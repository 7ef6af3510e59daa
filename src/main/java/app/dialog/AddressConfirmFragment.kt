/*
 * Shows a full-screen, non-cancelable confirmation dialog for the title, name, nameKana, postcode
 * and address strings read from the fragment arguments. onCreateView inflates and checks the
 * layout, builds the binding and copies the arguments into fields. onViewCreated then fills the
 * views, hides rows that have no value and wires the two buttons. Each button click is throttled,
 * dismisses the dialog and then reports to the ConfirmListener given through setListener. Both
 * click subscriptions share one CompositeDisposable, which is released in onDestroy.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.DialogFragment
import app.binding.DetailRowsBinding
import app.format.ViewClickSubscriber
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import jp.velmero.R
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.protobuf.i1_2
import io.reactivex.disposables.CompositeDisposable

class AddressConfirmFragment : DialogFragment() {

    private lateinit var viewBinding: DetailRowsBinding

    private var listener: ConfirmListener? = null

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Each value starts as an empty string but becomes null when its argument key is absent,
     * because Bundle.getString returns null in that case; onViewCreated treats null and empty
     * alike when hiding rows.
     */
    private var title: String? = ""
    private var name: String? = ""
    private var nameKana: String? = ""
    private var postCode:String? = ""
    private var address:String? = ""
    private var positiveButtonTitle:String? = ""
    private var negativeButtonTitle:String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes the dialog's title bar; a window feature has to be requested before the dialog's
        // content is set, so this runs during view creation rather than in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_address_confirm, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireChild(id: Int): View {
            val found: View? = i1_2.l(view, id)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The result is not kept; this line only checks that the barrier exists and is a Barrier.
        // A missing view makes requireChild throw, and a wrong type throws ClassCastException, so
        // a broken layout fails at inflation.
        requireChild(R.id.barrierMainForm) as Barrier

        // The binding is built by hand from the looked-up children in constructor order, so adding
        // or reordering a layout view means updating this argument list to match the constructor.
        viewBinding = DetailRowsBinding(
            view as RelativeLayout,
            requireChild(R.id.lineName),
            requireChild(R.id.lineNameKana),
            requireChild(R.id.linePostCode),
            requireChild(R.id.tvAccept) as AppCompatTextView,
            requireChild(R.id.tvAddress) as TextView,
            requireChild(R.id.tvAddressLabel) as TextView,
            requireChild(R.id.tvCancel) as AppCompatTextView,
            requireChild(R.id.tvName) as TextView,
            requireChild(R.id.tvNameKana) as TextView,
            requireChild(R.id.tvNameKanaLabel) as TextView,
            requireChild(R.id.tvNameLabel) as TextView,
            requireChild(R.id.tvNote) as AppCompatTextView,
            requireChild(R.id.tvPostCode) as TextView,
            requireChild(R.id.tvPostCodeLabel) as TextView,
            requireChild(R.id.tvTitle) as AppCompatTextView,
            requireChild(R.id.tvWarning) as AppCompatTextView
        )

        compositeDisposable = CompositeDisposable()

        // Arguments are copied here, during view creation, so they are already set when
        // onViewCreated reads them; with no arguments, the fields keep their empty-string
        // defaults.
        arguments?.let {
            title = it.getString("TITLE_EXTRA")
            name = it.getString("NAME_EXTRA")
            nameKana = it.getString("NAME_KANA_EXTRA")
            postCode = it.getString("POST_CODE_EXTRA")
            address = it.getString("ADDRESS_EXTRA")
            positiveButtonTitle = it.getString("TITLE_BUTTON_POSITIVE_EXTRA_ADDRESS")
            negativeButtonTitle = it.getString("TITLE_BUTTON_NEGATIVE_EXTRA_ADDRESS")
        }
        return viewBinding.root
    }

    override fun onDestroy() {
        // Clearing disposes both click subscriptions, so no throttled click can reach the listener
        // after the fragment is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background and the MATCH_PARENT size let the layout's own root
        // fill the whole screen instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Turning off cancelation blocks the back button and outside taps, so the dialog closes
        // only through the two button handlers set up in onViewCreated.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.let {
            it.valueNine.run {
                text = title
            }
            it.valueTwo.run {
                text = name
            }
            it.valueThree.run {
                text = nameKana
            }
            it.valueSeven.run {
                text = postCode
            }
            it.labelOne.run {
                text = address
            }
            // Both note texts come from string resources parsed as HTML, so markup in those
            // strings shows as styled text; one variable holds each parsed result in turn.
            var contentMark: Spanned = Html.fromHtml(getString(R.string.text_confirm_pop_up_address_note))
            it.valueSix.run {
                text = contentMark
            }
            contentMark = Html.fromHtml(getString(R.string.text_confirm_pop_up_address_waring))
            it.valueTen.run {
                text = contentMark
            }

            // The title is hidden only when it is null or empty, while the other rows use
            // isNullOrBlank. A title made of spaces still shows, but a name made of spaces hides
            // its row.
            if(title.isNullOrEmpty()){
                it.valueNine.run {
                    visibility = View.GONE
                }
            }
            // Each missing value hides three views together so that nothing of its row stays on
            // screen; a missing address hides two views.
            if(name.isNullOrBlank()){
                it.valueTwo.run {
                    visibility = View.GONE
                }
                it.valueFive.run {
                    visibility = View.GONE
                }
                it.viewFirst.run {
                    visibility = View.GONE
                }
            }
            if(nameKana.isNullOrBlank()){
                it.valueThree.run {
                    visibility = View.GONE
                }
                it.valueFour.run {
                    visibility = View.GONE
                }
                it.viewSecond.run {
                    visibility = View.GONE
                }
            }
            if(postCode.isNullOrBlank()){
                it.valueSeven.run {
                    visibility = View.GONE
                }
                it.valueEight.run {
                    visibility = View.GONE
                }
                it.viewThird.run {
                    visibility = View.GONE
                }
            }
            if(address.isNullOrBlank()){
                it.labelOne.run {
                    visibility = View.GONE
                }
                it.labelTwo.run {
                    visibility = View.GONE
                }
            }
            // A null or blank override keeps the button text set in the layout.
            if (!negativeButtonTitle.isNullOrBlank()) it.valueOne.text = negativeButtonTitle
            if (!positiveButtonTitle.isNullOrBlank()) it.titleText.text = positiveButtonTitle

            // throttleFirst with 1000 ms passes the first click and drops any further clicks
            // within the next second, so a double tap gives one dismiss and one callback.
            compositeDisposable.add(
                MiscUtils.throttleFirst(
                    Observable.create(ViewClickSubscriber(it.titleText)),
                    1000L,
                    TimeUnit.MILLISECONDS,
                    "create(source).throttleF\u2026dulers.mainThread()\n    )"
                ).subscribe({
                    // The dialog is dismissed before the callback runs; with a null listener the
                    // dialog simply closes and nothing is reported.
                    this.dismiss()
                    this.listener?.onConfirm()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            )

            // The other button gets the same throttled handling but ends in onCancel instead of
            // onConfirm.
            compositeDisposable.add(
                MiscUtils.throttleFirst(
                    Observable.create(ViewClickSubscriber(it.valueOne)),
                    1000L,
                    TimeUnit.MILLISECONDS,
                    "create(source).throttleF\u2026dulers.mainThread()\n    )"
                ).subscribe({
                    this.dismiss()
                    this.listener?.onCancel()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            )
        }
    }

    /**
     * The listener is held only in this field and is not put in the arguments, so after the
     * fragment is recreated it stays null until setListener is called again.
     */
    fun setListener(lis: ConfirmListener){
        this.listener = lis
    }

    /**
     * onConfirm follows a tap on the first button wired in onViewCreated and onCancel follows a
     * tap on the second; each is called after dismiss.
     */
    interface ConfirmListener{
        fun onConfirm()
        fun onCancel()
    }
}
