package jp.velmero.feature.main.notification.detail

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.sms2.BaseActivity
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.databinding2.NotificationDetailBinding
import app.dialog.AlertDialogFragment
import app.dialog.LoadingDialog
import app.extensions.hideView
import app.extensions.setViewEnabled
import app.extensions.setViewInvisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import app.links.Linkifier
import notificationdetail.NotificationPlayerCompletionListener
import notificationdetail.NotificationPlayerErrorListener
import notificationdetail.NotificationPlayerPreparedListener
import notificationdetail.NotificationToolbarListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.CardEncryptor
import app.issuance.FlowSupplier
import app.issuance.NotificationDetailLoader
import app.issuance.NotificationViewModel

class NotificationDetailActivity : BaseActivity<NotificationDetailBinding, NotificationViewModel>() {
    override val viewModel: NotificationViewModel by viewModel()
    private var isPushNotification: Boolean? = null
    var isAudioReady: Boolean = false
    var mediaPlayer: MediaPlayer? = null
    var audioUrl = ""
    var audioExpiredAt = ""
    var dialog: LoadingDialog? = null

    /**
     * Creates the ViewBinding instance for this activity.
     *
     * @return The created ViewBinding instance
     */
    override fun createBinding(inflater: LayoutInflater) = NotificationDetailBinding.inflate(inflater)

    /**
     * Initializes the UI components of the screen.
     *
     * This function:
     * - Retrieves the notification data and its type from the intent.
     *
     * - If a notification is received, starts loading its details using [NotificationViewModel].
     * - Sets up the loading dialog to indicate progress during data operations.
     * - Configures the toolbar to use [NotificationToolbarListener] for navigation actions.
     */
    override fun initViews() {
        // Without the "EXTRA_ARGS" bundle nothing is loaded and isPushNotification stays null.
        intent?.getBundleExtra("EXTRA_ARGS")?.apply {
            // When the bundle is present it must carry "extra-notification"; the !! throws a
            // NullPointerException if it does not.
            val notification = getParcelable<NotificationModel>("extra-notification")!!
            isPushNotification = getBoolean("extra-type-push-notification")
            // A null id is passed on as an empty string rather than skipping the load.
            viewModel.launchJob(NotificationDetailLoader(viewModel, notification.id ?: ""))
        }
        dialog = LoadingDialog(this).apply { setCancelable(false) }
        viewBinding.toolBar.setToolBarOnClick(NotificationToolbarListener(this))
    }

    /**
     * Sets up listeners and observers for the ViewModel.
     *
     * This method:
     * - Observes the notification detail response.
     * - Displays the notification details UI if data is available.
     * - Handles API errors by specifically checking for the "Not Found" error:
     *   - Shows a tailored dialog with localized message and action.
     *   - On confirmation, sets result code 3000 and closes the screen via [ResultFinishListener].
     * - Delegates generic API errors to [handleApiError].
     */
    override fun setupListeners() {
        viewModel.run {
            notificationDetail.observe(this@NotificationDetailActivity, NotifyObserver {
                //Display the notification details UI.
                val isReadNotification = it.readNotification?.toInt() == 2
                if (isReadNotification) {
                    viewModel.launchJob(FlowSupplier(viewModel, it.id ?: ""))
                }

                with(viewBinding) {
                    // Drops the seconds and swaps dashes for slashes, from "yyyy-MM-dd HH:mm:ss"
                    // to "yyyy/MM/dd HH:mm". A missing startedAt is formatted as an empty string.
                    tvNotificationTime.text = CardEncryptor.formatDate(it.startedAt ?: "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")
                    tvHeaderNotification.text = it.title
                    val isShowMedia =  it.content?.contains("{--attachment--}") == true
                    if (isShowMedia) {
                        // Text before the attachment marker goes to tvContent. Text after it goes
                        // to tvContentSecond.
                        val contents = it.content?.split("{--attachment--}")
                        tvContent.text = contents?.get(0)

                        if (contents != null) {
                            // The second text and the audio fields are filled only when the marker
                            // occurs exactly once, so that the split yields two parts.
                            if (contents.size == 2) {
                                tvContentSecond.text = contents[1]
                                // A non-null attachments list must hold at least one entry here,
                                // because get(0) throws on an empty list. A missing src leaves
                                // audioUrl empty.
                                audioUrl = it.attachments?.get(0)?.src ?: ""
                                audioExpiredAt = CardEncryptor.formatDate(
                                    it.attachments?.get(0)?.expiredAt.orEmpty(),
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy/MM/dd HH:mm"
                                )
                                tvTitleAudio.text = it.attachments?.get(0)?.title
                                tvContentAudio.text = it.attachments?.get(0)?.body
                                Linkifier.linkify(viewBinding.tvContentSecond, ContentSecondLinkListener(this@NotificationDetailActivity))
                            }
                        }
                        viewBinding.tvContentSecond.setViewInvisible(isShowMedia)
                        viewBinding.layoutAudio.setViewInvisible(isShowMedia)
                        // A TextView only runs a marquee while it is selected, if the layout gives
                        // it one.
                        viewBinding.tvTitleAudio.isSelected = true

                    } else {
                        viewBinding.tvContentSecond.hideView()
                        viewBinding.layoutAudio.hideView()

                        val isShowWarning = it.content?.contains("{--warning_message--}") == true
                        if (isShowWarning) {
                            // Newlines become <br> because fromHtml would otherwise collapse them
                            // into spaces.
                            val warningContent = with(it.content ?: "") { replace("\n", "<br>") }
                            val contents = warningContent.split("{--warning_message--}")
                            // Only the text before the warning marker is wrapped in the colour
                            // tag. The text after the last marker is appended unchanged. With
                            // "A{--warning_message--}B" this gives "<font …>A</font>B". With more
                            // than one marker, the middle parts are dropped.
                            val redString = "<font color=\"#E9546A\">" + contents.first() + "</font>"
                            val content = StringBuilder(redString).append(contents.last()).toString()

                            tvContent.text =  if (content.isNotEmpty()) HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT) else null
                        } else {
                            tvContent.text = it.content
                        }
                    }
                    // Runs in every branch, so links in tvContent are clickable whether it holds
                    // plain or HTML text.
                    Linkifier.linkify(tvContent, ContentLinkListener(this@NotificationDetailActivity))
                }
            })

            //Observe API errors while loading the notification
            apiErrors.observe(this@NotificationDetailActivity, NotifyObserver {
                if (it is RetrofitException ) {
                    // Only a 400 whose fieldMessage equals the msg_not_found_resource text gets
                    // the not-found dialog. The comparison is case-sensitive. Every other error
                    // goes to handleApiError.
                    if (it.getCode() == 400 && it.fieldMessage.equals(getString(R.string.msg_not_found_resource), false)) {
                        // A null isPushNotification counts as not push and picks the
                        // app-notification message.
                        val message = if (isPushNotification == true)
                            getString(R.string.msg_not_found_push_notification)
                        else
                            getString(R.string.msg_not_found_app_notification)
                        showMessageDialog(
                            "",
                            message,
                            getString(R.string.button_confirmation),
                            ResultFinishListener(this@NotificationDetailActivity)
                        )
                    } else {
                        handleApiError(it)
                    }
                } else {
                    handleApiError(it)
                }
            })
        }
    }

    /**
     * Sets up the main UI content after view initialization.
     * Adds a listener for the audio play button to toggle playback and update the icon.
     */
    override fun setupContent() {

        addJob {
            // throttleFirst drops taps that come within 1000 ms of an accepted one. A quick double
            // tap therefore toggles playback only once.
            Observable.create(ClickSubscriber(viewBinding.imgPlayMedia, PlayMediaListener(this), 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { togglePlayPause() }
        }
    }

    /**
     * Handles the back button press event in the notification.
     * If the ViewModel is started, sets the result code to 201 before finishing the activity.
     * Calls the superclass's onBackPressed() method followed by the slide-out transition animation.
     */
    override fun onBackPressed() {
        // Result 201 is returned only when viewModel.isReloadNeeded. It is set before
        // super.onBackPressed() finishes the activity, so the result is delivered.
        if (viewModel.isReloadNeeded) setResult(201)
        super.onBackPressed()
        slideOutRightTransition()
    }

    /**
     * Called when the activity is being destroyed.
     * Properly releases any resources held by the MediaPlayer by stopping playback, resetting,
     * releasing the player instance, and setting the reference to null to prevent memory leaks.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.run {
            // Stops and resets the player before release frees it. Nulling the field keeps later
            // calls such as onPause from touching a released player.
            stop()
            reset()
            release()
            mediaPlayer = null
        }
    }

    /**
     * Called when the activity is being paused.
     * Handles media playback by pausing the audio player if it is currently playing,
     * and updates the UI to reflect the paused state with the corresponding icon.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.run {
            // Pauses only while the player is playing, and puts back the play icon so the button
            // matches the paused state.
            if (isPlaying) {
                pause()
                viewBinding.imgPlayMedia.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@NotificationDetailActivity,
                        R.drawable.ic_play_audio
                    )
                )
            }
        }
    }

    /**
     * Called when the activity is resumed.
     * Re-enables the content text views before resuming.
     */
    override fun onResume() {
        // Re-enables the text views that the link listeners disabled before opening the web view,
        // so links respond again on return.
        viewBinding.tvContent.setViewEnabled(true)
        viewBinding.tvContentSecond.setViewEnabled(true)
        super.onResume()
    }

    /**
     * Creates the MediaPlayer if needed and assigns the audio data source.
     * If assigning the data source fails, the method displays an error dialog.
     */
    fun prepareAudio(){
        // Reuses an existing player instead of creating a second one.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        try {
             // setDataSource is valid only on an idle player. A repeated call without reset, or
             // any other failure, ends in the retry dialog.
             mediaPlayer?.setDataSource(audioUrl)
        } catch (e: Exception) {
            showMessageDialog(R.string.msg_error_please_retry)
        }
    }

    /**
     * Configures the MediaPlayer's audio attributes for music playback and sets up
     * its listeners for audio preparation, error handling, and completion events.
     */
    fun setupMediaPlayer() {
        // Configuration failures are swallowed and leave the player unconfigured.
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            mediaPlayer?.setAudioAttributes(audioAttributes)
            mediaPlayer?.setOnPreparedListener(NotificationPlayerPreparedListener(this))
            mediaPlayer?.setOnErrorListener(NotificationPlayerErrorListener(this))
            mediaPlayer?.setOnCompletionListener(NotificationPlayerCompletionListener(this))
        } catch (e: Exception) {
            // Configuration failures leave the player as it is
        }
    }

    /**
     * Dismisses the loading dialog and shows the given message in an alert dialog.
     */
    fun showMessageDialog(messageId: Int) {
        // Closes the loading dialog first so that it does not stay over the alert.
        dialog?.dismiss()
        val message = getString(messageId)
        // DismissListener does nothing on confirm, so the alert simply closes.
        showAlertDialog("", message, DismissListener())
    }

    /**
     * Toggles the playback state of the media.
     * If the MediaPlayer is currently playing, it pauses the playback and updates the
     * _view_binding_ to show the play icon.
     * Otherwise, it sets up the player when it is ready to be configured or else starts the
     * playback, and sets the _view_binding_ to show the pause icon.
     */
    private fun togglePlayPause() {
        // With no player created yet, a tap changes nothing, not even the icon.
        mediaPlayer?.run {
            if (isPlaying) {
                pause()
                viewBinding.imgPlayMedia.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@NotificationDetailActivity,
                        R.drawable.ic_play_audio
                    )
                )
            } else {
                // While isAudioReady is true, a tap configures the player instead of starting it.
                // Clearing the flag makes the next tap call start().
                if (isAudioReady) {
                    setupMediaPlayer()
                    isAudioReady = false
                } else {
                    start()
                }
                viewBinding.imgPlayMedia.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@NotificationDetailActivity,
                        R.drawable.ic_pause_audio
                    )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_CODE3 = 0
    }

    /**
     * The confirm handler is empty, so confirming only closes the dialog.
     */
    class DismissListener : AlertDialogFragment.Factory.Callback {
        override fun onConfirmed() {
        }
    }
}
