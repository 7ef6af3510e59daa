/*
 * Shows one transaction from the history list in a detail screen and links its help texts.
 * createBinding inflates the layout and collects the child views into a HeaderContentBinding,
 * failing fast if any is absent. initViews reads a HistoryTransactionModel from the launch intent,
 * fills the text and icon, and shows or hides the unsettled-payment, exchange-fee and miss-amount
 * sections based on its fields. It then attaches click handlers to the help links and toolbar
 * whether or not a transaction was found. onResume re-enables the two miss-amount help links each
 * time the screen returns to the foreground.
 */
package jp.velmero.feature.main.history.detail

import app.history.detail.HistoryDetailToolbarListener
import app.history.detail.OpenMissAmountHelp
import app.history.detail.OpenPendingTransactionHelp
import app.history.detail.OpenXchgFeeHelp
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import androidx.core.content.ContextCompat
import app.databinding2.HeaderContentBinding
import app.extensions.enableView
import app.extensions.hideView
import app.extensions.setClickablePart
import app.extensions.setViewInvisible
import app.home.HomeViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import jp.velmero.core.data.models.HistoryTransactionModel
import jp.velmero.core.widget.toolbar.MainToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.CardEncryptor
import androidx.datastore.preferences.protobuf.i1_2

/**
 * The generic view-model type is BaseViewModel, so base-class code sees only that type while this
 * screen holds the HomeViewModel instance.
 */
class HistoryDetailActivity : BaseActivity<HeaderContentBinding, BaseViewModel>() {
    /**
     * Resolved lazily through Koin's viewModel delegate; the viewModel override below exposes this
     * same instance to the base class.
     */
    private val homeViewModel: HomeViewModel by viewModel()

    override val viewModel: BaseViewModel
        get() = homeViewModel

    override fun createBinding(inflater: LayoutInflater): HeaderContentBinding {
        // Inflated without a parent, so the root gets no parent layout params; the cast to
        // LinearLayout at the return requires the layout's root to be a LinearLayout.
        val view = inflater.inflate(R.layout.activity_history_detail, null, false)
        // Updated before every lookup so that, after an early exit, it still holds the ID that
        // failed and can be named in the exception.
        var id = R.id.LnUtilization
        // Look up every required child view; stop at the first one that is missing
        run {
            // Several lookups here and below discard their result; they only check that the view
            // exists, and a null result exits the run block.
            i1_2.l(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.ivHistory
            val ivHistory = i1_2.l(view, id) as AppCompatImageView? ?: return@run
            id = R.id.layoutIfUnsettledPayment
            val layoutIfUnsettledPayment = i1_2.l(view, id) as LinearLayout? ?: return@run
            id = R.id.linearAboutXchgFee
            val linearAboutXchgFee = i1_2.l(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.linearMissAmountPayment
            val linearMissAmountPayment = i1_2.l(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.mLine1
            i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLine2
            i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLine3
            i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLine4
            val mLine4 = i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLine5
            val mLine5 = i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLine6
            i1_2.l(view, id) as View? ?: return@run
            id = R.id.mLnCharge
            i1_2.l(view, id) as LinearLayoutCompat? ?: return@run
            id = R.id.mLnHistoryContent
            i1_2.l(view, id) as LinearLayout? ?: return@run
            id = R.id.mRlHistoryIcon
            i1_2.l(view, id) as RelativeLayout? ?: return@run
            id = R.id.mTvAboutMissAmountPayment
            val mTvAboutMissAmountPayment = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.mTvAboutXchgFee
            val mTvAboutXchgFee = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.mTvMissAmountPayment
            val mTvMissAmountPayment = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.toolbar
            val toolbar = i1_2.l(view, id) as MainToolbar? ?: return@run
            id = R.id.tvAmount
            val tvAmount = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tvAmountTitle
            i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tvDateTime
            val tvDateTime = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tvHistoryContent
            val tvHistoryContent = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tvTime
            val tvTime = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            id = R.id.tvXchgFee
            val tvXchgFee = i1_2.l(view, id) as AppCompatTextView? ?: return@run
            // run is inline, so this return leaves createBinding itself; reaching the lines after
            // the block therefore always means a lookup came back null.
            return HeaderContentBinding(
                view as LinearLayout,
                ivHistory,
                layoutIfUnsettledPayment,
                linearAboutXchgFee,
                linearMissAmountPayment,
                mLine4,
                mLine5,
                mTvAboutMissAmountPayment,
                mTvAboutXchgFee,
                mTvMissAmountPayment,
                toolbar,
                tvAmount,
                tvDateTime,
                tvHistoryContent,
                tvTime,
                tvXchgFee
            )
        }
        // Turns the remembered ID into its resource name so the exception names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // If the intent, bundle or parcelable is missing, the whole population block is skipped
        // and the views keep their layout defaults, but the link and toolbar setup further down
        // still runs.
        if (intent != null) {
            val pval = intent.getBundleExtra(
                "EXTRA_ARGS"
            )
            if (pval != null) {
                val transaction = pval.getParcelable<HistoryTransactionModel>("extra-history-transaction")
                if (transaction != null) {
                    // The absolute value is used for both display and the miss-amount threshold;
                    // the sign is taken from transaction.sign instead.
                    val amount = Math.abs(
                        transaction.getAmountTransaction()
                    )
                    // Groups digits in threes with Japanese symbols; for example an amount of
                    // -1234567 becomes 1234567 and is shown as "1,234,567".
                    val formatter = DecimalFormat("###,###,###")
                    formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                    val number = amount
                    val amountFormat = formatter.format(number)

                    viewBinding.apply {
                        tvHistoryContent.text = transaction.transactionDesc
                        tvTime.text = transaction.transactionDate

                        tvAmount.text = String.format(getString(R.string.text_format_param_balance), amountFormat)

                        // A stored date without a dash skips conversion and shows a single dash.
                        if (!transaction.transactionDate.orEmpty().contains("-")) {
                            tvDateTime.text = "-"
                        } else {
                            // Any exception from the conversion falls back to the unconverted date
                            // string.
                            try {
                                tvDateTime.text = transaction.transactionDate?.let {
                                    CardEncryptor.convertDate(
                                        it,
                                        "yyyy-MM-dd",
                                        "yyyy年M月d日"
                                    )
                                }
                            } catch (e: Exception) {
                                tvDateTime.text = transaction.transactionDate
                            }
                        }

                        // This is a substring test, so any status containing the character 0
                        // anywhere takes the first branch, not only a status equal to "0".
                        if (transaction.settleStatus.orEmpty().contains("0")) {
                            layoutIfUnsettledPayment.setViewInvisible(true)
                        } else {
                            layoutIfUnsettledPayment.hideView()
                        }

                        // The fee amount, its divider mLine4 and the about-fee link switch
                        // together, so they always share one visibility state.
                        if (transaction.isShowXchgFee()) {
                            tvXchgFee.setViewInvisible(true)
                            mLine4.setViewInvisible(true)
                            linearAboutXchgFee.setViewInvisible(true)
                        } else {
                            tvXchgFee.hideView()
                            mLine4.hideView()
                            linearAboutXchgFee.hideView()
                        }

                        // Also substring tests: a type such as "G1" or "21" matches, and a null
                        // type becomes an empty string and takes the else branch.
                        if (transaction.transactionType.orEmpty()
                                .contains("1") || transaction.transactionType.orEmpty().contains("G")
                        ) {
                            // The boundary is inclusive: an amount of 200 takes the first branch
                            // and 201 the second.
                            if (amount <= 200) {
                                mLine5.setViewInvisible(true)
                                linearMissAmountPayment.setViewInvisible(true)
                            } else {
                                mLine5.hideView()
                                linearMissAmountPayment.hideView()
                            }
                        } else {
                            mLine5.hideView()
                            linearMissAmountPayment.hideView()
                        }

                        ivHistory.setImageDrawable(transaction.getIconDrawable(this@HistoryDetailActivity))

                        // Only an exact "+" gets the plus format and green color; any other value,
                        // including null, gets the minus format and gray.
                        if (transaction.sign == "+") {
                            tvAmount.text = String.format(resources.getString(R.string.text_format_plus_string), amountFormat)
                            tvAmount.setTextColor(ContextCompat.getColor(this@HistoryDetailActivity, R.color.K_20D0B8_green))
                        } else {
                            tvAmount.text = String.format(resources.getString(R.string.text_format_minus_string), amountFormat)
                            tvAmount.setTextColor(ContextCompat.getColor(this@HistoryDetailActivity, R.color.K_8A173833_gray))
                        }
                    }
                }
            }
        }

        // Applies the gray color and the help handler to the part of the text matching the given
        // string resource.
        viewBinding.mTvAboutXchgFee.setClickablePart(
            ContextCompat.getColor(this, R.color.K_787F82_gray),
            resources.getString(R.string.text_history_detail_about_xchg_fee),
            OpenXchgFeeHelp(this)
        )

        viewBinding.mTvMissAmountPayment.setClickablePart(
            ContextCompat.getColor(this, R.color.K_787F82_gray),
            resources.getString(R.string.text_history_detail_miss_amount_payment),
            OpenMissAmountHelp(this)
        )

        // The toolbar's click handling is delegated to a listener object holding this activity.
        viewBinding.toolbar.setToolBarOnClick(HistoryDetailToolbarListener(this))

        // Unlike the two links above, this one uses the green color and the generic "here" text as
        // its clickable part.
        viewBinding.mTvAboutMissAmountPayment.setClickablePart(
            ContextCompat.getColor(this, R.color.K_20D0B8_green),
            resources.getString(R.string.text_here),
            OpenPendingTransactionHelp(this)
        )
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base back handling, so the slide-out transition is applied as this screen
        // leaves.
        slideOutRightTransition()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so these two links are re-enabled each time the user comes back to
        // this screen.
        viewBinding.mTvMissAmountPayment.enableView()
        viewBinding.mTvAboutMissAmountPayment.enableView()
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
