/*
 * Lets the user attach front and back images of an identity document, sharing IdentifyViewModel
 * with the activity. setupViews prefills both thumbnails from the stored card when its document
 * type matches the selected tag. loadData wires throttled clicks on the thumbnails and the Next
 * button to their handlers. updateNextButtonState2 weighs the picked URIs against the stored URLs
 * to enable Next, and observeData leaves the screen once loadingState turns true.
 */
package app.identify

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import app.sms2.BaseSmsFragment
import app.extensions.loadImageUrl
import app.extensions.popBackStackIfAny
import app.extensions.popBackStackIfPossible
import app.extensions.setCardStrokeSelected
import app.extensions.setViewVisible
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.format.ClickSubscriber
import databinding.FragmentIdentifyTwoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import jp.velmero.R
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

class IdentifyDocumentFragment :
    BaseSmsFragment<FragmentIdentifyTwoBinding, IdentifyViewModel>() {
    override val viewModel: IdentifyViewModel by activityViewModel()

    /** The screen's binding, for the click handlers of this screen. */
    val viewBinding: FragmentIdentifyTwoBinding get() = binding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var hasPendingUpload = false
    /**
     * Read by updateNextButtonState2, where a non-null URI counts as a newly chosen image for that
     * side.
     */
    var frontImageUri: Uri? = null
    var backImageUri: Uri? = null
    var frontBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing 0 and the document-registration text to the view model.
        viewModel.postErrorResult(
            0,
            message = resources.getString(R.string.text_registration_of_identify_verification_documents)
        )
    }

    override fun setupViews() {
        viewBinding.tvDescriptionInsurance.let {
            it.setViewVisible(viewModel.isBackUploaded)
            // While isBackUploaded holds, each setupViews call shows this notice with an empty
            // title and a callback that does nothing.
            if (viewModel.isBackUploaded) {
                val msg = resources.getString(R.string.text_identify_description_insurance_confirm)
                showAlertDialog("", msg, NoOpDialogCallback(), false, false, false)
            }
        }
        viewModel.cardState.value?.let {
            // True when a tag is chosen; && stops before toInt, so an empty tag is never parsed.
            val isEmpty = viewModel.selectedTag.isNotEmpty()
            if (isEmpty && it.documentType == viewModel.selectedTag.toInt()) {
                // With no URL on either side there is nothing to prefill, and return@let leaves
                // only this block.
                if (it.idFrontUrl.isNullOrEmpty() && it.idBackUrl.isNullOrEmpty()) return@let
                // Each frame is stroked only for a side that has a URL: with a front URL and a
                // null back URL, only cardFront is stroked.
                viewBinding.cardFront.setCardStrokeSelected(!it.idFrontUrl.isNullOrEmpty())
                viewBinding.cardBack.setCardStrokeSelected(!it.idBackUrl.isNullOrEmpty())
                viewBinding.imgCaptureFront.loadImageUrl(it.idFrontUrl)
                viewBinding.imgCaptureBack.loadImageUrl(it.idBackUrl)
            }
        }
    }

    override fun observeData() {
        viewModel.loadingState.observe(this@IdentifyDocumentFragment, NotifyObserver {
            if (it) {
                // Set back to false first so this true is acted on once; the context cast throws
                // unless the host is TelsaVoTodoListActivity.
                viewModel.loadingState.value = false
                popBackStackIfAny()
                (context as TelsaVoTodoListActivity).popBackStackIfPossible()
            }
        })
    }

    override fun loadData() {
        launchJob {
            val imgCaptureFront = viewBinding.imgCaptureFront
            // throttleFirst passes the first tap and drops the rest for 1 s, so taps at 0, 400 and
            // 1100 ms yield 0 and 1100; handling happens on the main thread.
            Observable.create(ViewClickSubscriber(imgCaptureFront))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer(FrontCaptureClick(this@IdentifyDocumentFragment)))
        }

        launchJob {
            val imgCaptureBack = viewBinding.imgCaptureBack
            Observable.create(ViewClickSubscriber(imgCaptureBack))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer(BackCaptureClick(this@IdentifyDocumentFragment)))
        }

        launchJob {
            // Next gets a longer 1500 ms window before ImagePreviewClick's handler runs.
            val viewClick = viewBinding.btnNext.viewClick
            Observable.create(
                ClickSubscriber(viewClick, ConfirmCallbackAdapter(this@IdentifyDocumentFragment), 0)
            )
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer(ImagePreviewClick(this@IdentifyDocumentFragment).onPreviewClicked))
        }
    }

    fun updateNextButtonState2() {
        // Without a card state the button is left as it is.
        val current = viewModel.cardState.value ?: return
        // With nothing stored for either side, both new images are required.
        if (current.idFrontUrl.isNullOrEmpty() && current.idBackUrl.isNullOrEmpty()) {
            viewBinding.btnNext.setButtonSelected(
                backImageUri != null && frontImageUri != null
            )
            return
        }

        // Parsed without the emptiness check used in setupViews, so selectedTag must hold an
        // integer string here or toInt throws.
        val selectedType = viewModel.selectedTag.toInt()
        val documentType = current.documentType

        when {
            // With stored type 2 and tag "2", one new side enables Next; with tag "3", both sides
            // are needed.
            documentType != null && selectedType == documentType -> {
                viewBinding.btnNext.setButtonSelected(backImageUri != null || frontImageUri != null)
            }

            else -> {
                viewBinding.btnNext.setButtonSelected(
                    backImageUri != null && frontImageUri != null
                )
            }
        }
    }


    override fun createBinding(inflater: LayoutInflater): FragmentIdentifyTwoBinding =
        FragmentIdentifyTwoBinding.inflate(inflater)
}
