/*
 * Shows an important notification's title, its content with clickable links and its formatted
 * start date in a dialog whose close button is the path this code gives for closing it.
 * onCreateView inflates the layout and builds the binding, onViewCreated fills it from the
 * parcelable argument, and onDestroyView clears it, so the binding is usable only between those
 * two calls. The argument must be in the arguments bundle before the view is created, or
 * onViewCreated throws. dismiss runs onDismissCallback before the dialog is taken down.
 */
package notification.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.DialogImportanceNotificationBinding
import app.links.Linkifier
import jp.velmero.R
import jp.velmero.core.data.models.ImportantNotification
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2

class ImportanceNotificationDialog : n_2() {

  /**
   * Set only when onCreateView finds every required view, and cleared in onDestroyView; the `!!`
   * in onViewCreated relies on that order.
   */
  private var binding: DialogImportanceNotificationBinding? = null
  /**
   * Null means dismiss runs no callback.
   */
  var onDismissCallback: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Applies the dialog theme
    setStyle(STYLE_NORMAL, R.style.ImportanceDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.dialog_importance_notification, container, false)

    // Binds the required views by hand; the id of the first missing one is reported
    var missingId = R.id.ib_close
    // missingId moves ahead only after the previous lookup succeeds, so a null tv_date, for
    // example, leaves missingId at R.id.tv_date for the error message.
    val ibClose = i1_2.l(view, R.id.ib_close) as AppCompatImageButton?
    if (ibClose != null) {
      missingId = R.id.scrollView2
      // The scroll view must be present but is not kept in the binding.
      if (i1_2.l(view, R.id.scrollView2) as ScrollView? != null) {
        missingId = R.id.tv_date
        val tvDate = i1_2.l(view, R.id.tv_date) as TextView?
        if (tvDate != null) {
          missingId = R.id.tv_notification_content
          val tvNotificationContent = i1_2.l(view, R.id.tv_notification_content) as AppCompatTextView?
          if (tvNotificationContent != null) {
            missingId = R.id.tv_title
            val tvTitle = i1_2.l(view, R.id.tv_title) as AppCompatTextView?
            if (tvTitle != null) {
              // The cast requires the layout's root to be a LinearLayout, or it throws
              // ClassCastException.
              val root = view as LinearLayout
              binding = DialogImportanceNotificationBinding(root, ibClose, tvDate, tvNotificationContent, tvTitle)
              return root
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    // Dropping the binding stops it holding views that belong to a destroyed view hierarchy.
    binding = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    // Also set in onViewCreated; setting it again here keeps the flag false when the dialog
    // starts.
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    isCancelable = false

    // requireArguments throws if no bundle was set, and a missing or null entry throws the
    // IllegalArgumentException below.
    val notification = requireArguments().getParcelable<ImportantNotification?>(
        ARG_NOTIFICATION
    ) ?: throw IllegalArgumentException(
        " Please set a notification argument to ImportanceNotificationDialog"
    )


    binding!!.apply {
      tvTitle.text = notification.title
      tvNotificationContent.text = notification.content
      // The handler gets each tapped link; a null url is ignored.
      Linkifier.linkify(tvNotificationContent) { url ->
        url ?: return@linkify

        // ACTION_VIEW with the url as data lets the system choose an app; startActivity throws
        // ActivityNotFoundException if none can open it.
        val implicitIntent = Intent(Intent.ACTION_VIEW).apply {
          data = Uri.parse(url)
        }
        startActivity(implicitIntent)
      }
      tvDate.text = notification.getStartedAtFormatted()

      ibClose.setOnClickListener {
        dismiss()
      }
      // Posting runs the scroll after the pending layout, so it sees the text set above and the
      // content starts at its top.
      root.post {
        root.scrollTo(0, 0)
      }
    }
  }


  override fun dismiss() {
    // The callback runs before the dialog is dismissed, and is skipped when unset.
    onDismissCallback?.invoke()
    super.dismiss()
  }

  companion object {
    private const val ARG_NOTIFICATION = "jp.velmero.feature.main.notification.dialog.NOTIFICATION_ARG"
  }
}
