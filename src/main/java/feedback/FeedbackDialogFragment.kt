/*
 * Hosts a full-screen feedback form with two panes, an editable field and a read-only
 * confirmation, and reports the outcome through FeedbackListener. onCreateView binds the views
 * into FeedbackBinding, and onViewCreated attaches helper listeners that reach back into this
 * fragment's binding, editing flag and listener. setEditMode is the single switch between the
 * panes. The editing flag is saved across recreation so the same pane comes back. The binding
 * exists only between onCreateView and onDestroyView, and the listeners dereference it with !!.
 */
package feedback

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.extensions.setTransparentStatusBar
import com.google.android.material.textfield.TextInputEditText
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import databinding.FeedbackBinding

class FeedbackDialogFragment : DialogFragment() {

  /**
   * Set in onCreateView only once every required view is found, and cleared in onDestroyView.
   */
  var binding: FeedbackBinding? = null
  /**
   * Receives onSend or onCancel; when it is null, results are dropped because every call uses ?.
   */
  var listener: FeedbackListener? = null

  /**
   * True while the editable pane is shown; FeedbackDialog reads it to decide what back does.
   */
  var editing = true

  interface FeedbackListener {
    fun onSend(feedback: String)
    fun onCancel()
  }

  override fun getTheme(): Int = R.style.FullScreenDialog

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return FeedbackDialog(this, requireContext())
  }

  /**
   * The window token comes from edtFeedback, so this requires a live binding and throws after
   * onDestroyView.
   */
  fun hideKeyboard() {
    //hide keyboard
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(binding!!.edtFeedback.windowToken, 0)
  }

  /**
   * After each call, exactly one of editableContent and confirmContent is visible, matching
   * editing.
   */
  fun setEditMode(inEditMode: Boolean) {
    editing = inEditMode
    with(binding!!) {
      editableContent.visibility = if (inEditMode) View.VISIBLE else View.GONE
      confirmContent.visibility = if (!inEditMode) View.VISIBLE else View.GONE

      if (inEditMode) {
        //show keyboard
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(edtFeedback, InputMethodManager.SHOW_IMPLICIT)
        edtFeedback.requestFocus()
      } else {
        //hide keyboard
        hideKeyboard()
      }
    }
  }

  /**
   * Returns the inflated view only when all nine views resolve; otherwise it throws naming the
   * missing one.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view: View = inflater.inflate(R.layout.fragment_feedback_dialog, container, false)

    // Id of the view looked up last, reported when it is missing
    var id = R.id.btn_goto_confirm
    // id is updated before each lookup, so an early return@run leaves it naming the first missing
    // view; for example, with tv_counter absent the message names tv_counter.
    run {
      val btnGotoConfirm = view.findViewById<Button>(id) ?: return@run
      id = R.id.btn_send
      val btnSend = view.findViewById<Button>(id) ?: return@run
      id = R.id.confirm_content
      val confirmContent = view.findViewById<LinearLayout>(id) ?: return@run
      id = R.id.editable_content
      val editableContent = view.findViewById<LinearLayout>(id) ?: return@run
      id = R.id.edt_feedback
      val edtFeedback = view.findViewById<TextInputEditText>(id) ?: return@run
      id = R.id.toolBar
      val toolBar = view.findViewById<MainToolbar>(id) ?: return@run
      id = R.id.toolBarConfirm
      val toolBarConfirm = view.findViewById<MainToolbar>(id) ?: return@run
      id = R.id.tv_counter
      val tvCounter = view.findViewById<TextView>(id) ?: return@run
      id = R.id.tv_feedback_confirm
      val tvFeedbackConfirm = view.findViewById<TextView>(id) ?: return@run

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException here.
      binding = FeedbackBinding(
        view as FrameLayout,
        btnGotoConfirm,
        btnSend,
        confirmContent,
        editableContent,
        edtFeedback,
        toolBar,
        toolBarConfirm,
        tvCounter,
        tvFeedbackConfirm
      )

      // Returns from onCreateView itself, since run is inline, so the throw below runs only after
      // a failed lookup.
      return view
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the destroyed view hierarchy; FeedbackDialog checks for this null before switching
    // panes.
    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Saves the current pane so onViewCreated can restore it after recreation.
    outState.putBoolean(IS_EDIT_FORM_KEY_BUNDLE, editing)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.let {
      it.setTransparentStatusBar(requireContext())
    }

    // A fresh start has no bundle and opens in edit mode.
    editing = savedInstanceState?.getBoolean(IS_EDIT_FORM_KEY_BUNDLE) ?: true

    with(binding!!) {
      //setup toolbar
      toolBar.setToolBarOnClick(ConfirmToolbarListener(owner = this@FeedbackDialogFragment))

      //goto confirm button
      btnGotoConfirm.setOnClickListener(GotoConfirmClickListener(owner = this@FeedbackDialogFragment))

      //setup character counter
      val initialText = getString(R.string.feedback_counter, 0)
      // Shows the count for zero characters until CounterTextWatcher first runs.
      tvCounter.text = initialText
      edtFeedback.addTextChangedListener(CounterTextWatcher(owner = this@FeedbackDialogFragment))

      //comback edit mode
      toolBarConfirm.setToolBarOnClick(ToolbarEditListener(owner = this@FeedbackDialogFragment))

      //on send button click
      btnSend.setOnClickListener(SendClickListener(owner = this@FeedbackDialogFragment))

      // Shows the pane for the value restored above.
      setEditMode(editing)
    }
  }

  companion object {
    /**
     * Bundle key for the editing flag.
     */
    private const val IS_EDIT_FORM_KEY_BUNDLE = "IS_EDIT_FORM_KEY_BUNDLE"
  }
}
