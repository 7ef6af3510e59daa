/*
 * Shows the user a note about the card issuance procedure and closes when the bottom button is
 * tapped. createBinding inflates the layout and requires four views before building the binding,
 * and throws if any is absent. initViews sets the toolbar title and picks the description text
 * from a card status integer read from the "EXTRA_ARGS" bundle. setupContent subscribes to the
 * button's clicks, throttled, to finish the screen.
 */
package jp.velmero.feature.main.card.status_register_card

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sms2.BaseActivity
import cardstatus.CardStatusBase
import databinding.ActivityStatusRegisterCardBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.core.widget.viewInApp.BottomButton
import app.models.card.CardStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.format.ViewClickSubscriber
import androidx.datastore.preferences.protobuf.i1_2

class StatusRegisterCardActivity : BaseActivity<ActivityStatusRegisterCardBinding, CardStatusBase>() {
    override fun createBinding(inflater: LayoutInflater): ActivityStatusRegisterCardBinding {
        val view = inflater.inflate(R.layout.activity_status_register_card, null, false)
        // id of the view that is checked; named in the error when it is missing
        var id = R.id.btnNext
        // The views are looked up in a fixed order, and each result must be non-null before the
        // next is tried; imgTutorial must be present even though it is not kept in the binding.
        val btnNext = i1_2.l<BottomButton>(view, R.id.btnNext)
        if (btnNext != null) {
            id = R.id.imgTutorial
            if (i1_2.l<AppCompatImageView>(view, R.id.imgTutorial) != null) {
                id = R.id.toolBar
                val toolBar = i1_2.l<MainToolbar>(view, R.id.toolBar)
                if (toolBar != null) {
                    id = R.id.tvDescription
                    val tvDescription = i1_2.l<AppCompatTextView>(view, R.id.tvDescription)
                    if (tvDescription != null) {
                        return ActivityStatusRegisterCardBinding(
                            view as ConstraintLayout,
                            btnNext,
                            toolBar,
                            tvDescription,
                        )
                    }
                }
            }
        }
        // Here id holds the first view that failed: if btnNext and imgTutorial are found but
        // toolBar is not, id is R.id.toolBar and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Koin resolves the view model lazily, on first access.
     */
    override val viewModel: CardStatusBase by viewModel()

    override fun initViews() {
        viewBinding.toolBar.setTitleTooBar(resources.getString(R.string.text_card_issuance_procedure))
        intent?.getBundleExtra("EXTRA_ARGS")?.let {
            // A missing key reads as 0; any status other than the three below leaves the layout's
            // own description text.
            val status = it.getInt("extra-uno-card-status")
            if (status == CardStatus.REQUESTING.value || status == CardStatus.DELIVERY.value) {
                viewBinding.tvDescription.setText(R.string.text_publish_card_description)
            } else if (status == CardStatus.DELIVERY_COMPLETE.value) {
                viewBinding.tvDescription.setText(R.string.text_message_delivery_card_complete)
            }
        }
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
        addJob {
            val viewClick = viewBinding.btnNext.viewClick
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        }
    }

    // Back navigation is disabled; the screen is closed with the bottom button.
    override fun onBackPressed() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
