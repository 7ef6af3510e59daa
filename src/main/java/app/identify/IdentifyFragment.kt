/*
 * Drives the identity-document capture screen against a view model shared with the host activity,
 * so card state set on other screens is visible here. On setup, a saved front image is shown only
 * when the card's document type matches the selected tag. Clicks on the front image and on Next
 * feed two separate Rx streams started through launchJob. When the shared loading state turns
 * true, the fragment resets it and pops the back stack.
 */
package app.identify

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import app.databinding.IdentifyBinding
import app.extensions.loadImageUrl
import app.extensions.popBackStackIfAny
import app.extensions.popBackStackIfPossible
import app.extensions.setCardStrokeSelected
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

class IdentifyFragment : BaseSmsFragment<IdentifyBinding, IdentifyViewModel>() {

    override val viewModel: IdentifyViewModel by sharedViewModel()
    var imageUri: Uri ?= null
    var capturedBitmap: Bitmap ?= null

    override fun setupViews() {
        viewModel.run {
            val model = cardState.value
            if (model != null) {
                // The emptiness check keeps toInt from running on an empty tag; a non-numeric tag
                // would still throw NumberFormatException.
                if (selectedTag.isNotEmpty() && model.documentType == selectedTag.toInt()) {
                    if (!model.idFrontUrl.isNullOrEmpty()) {
                        binding.cardViewImgCaptureFront.setCardStrokeSelected(true)
                        binding.ivCaptureFront.loadImageUrl(model.idFrontUrl)
                    }
                }
            }
        }
    }

    override fun observeData() {
        viewModel.run {
            loadingState.observe(this@IdentifyFragment, NotifyObserver<Boolean> { isFinished ->
                if (isFinished) {
                    // LiveData hands its last value to new observers, so leaving it true would
                    // make a later observer pop again at once.
                    viewModel.loadingState.value = false
                    // This assumes the host is TelsaVoTodoListActivity; any other host fails
                    // the cast below.
                    popBackStackIfAny()
                    (context as TelsaVoTodoListActivity).popBackStackIfPossible()
                }
            })
        }
    }

    override fun loadData() {
        // Clicks are throttled to one per second and handled on the main thread.
        launchJob {
            val onCaptureClick = CameraPermissionRequester(this@IdentifyFragment)
            Observable.create(ViewClickSubscriber(binding.ivCaptureFront))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onCaptureClick(it) }
        }

        launchJob {
            val viewClick = binding.btnNext.viewClick
            val onNextClick = CaptureImageClick(this@IdentifyFragment)
            // The Next stream passes the capture callback and 0 to ClickSubscriber along with the
            // button's click source.
            Observable.create(ClickSubscriber(viewClick, CaptureScreenBackCallback(this@IdentifyFragment), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onNextClick(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reposts on every resume with the fixed index 0 and the document-registration title, so
        // returning to this screen sets it again.
        viewModel.postErrorResult(defaultIndex, resources.getString(R.string.text_registration_of_identify_verification_documents))
    }

    override fun createBinding(inflater: LayoutInflater): IdentifyBinding {
        // The layout is inflated without a parent and not attached, so the caller attaches the
        // root view.
        return IdentifyBinding.inflate(inflater, null, false)
    }

    companion object {
        private const val defaultIndex = 0
    }
}
