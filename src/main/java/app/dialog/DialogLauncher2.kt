/*
 * Builds each kind of dialog fragment, passes its inputs either in a Bundle under string keys or
 * as factory arguments, attaches the given listener, and shows it on supportFragmentManager under
 * a tag. Most methods show their dialog unconditionally. showOptionsDialog, showMessageDialog and
 * showAlertDialog take checkExisting, which makes them call isDialogShowing first and pick their
 * tag through tagFor. Both of those share lastDialogTag, so a dialog that is still visible
 * suppresses a new one. supportFragmentManager has to be set before the first show call.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.identify.AddressDialogListener
import androidx.fragment.app.n_2

class DialogLauncher2 : DialogLauncher {
    /**
     * This is lateinit, so any show method called before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supportFragmentManager: FragmentManager

    // Tag of the last dialog shown with checkExisting, used to avoid stacking duplicates
    private var lastDialogTag: String? = null

    /**
     * The Bundle keys match the ones WarningDialogFragment reads in onCreateView. The listener is
     * set as a field on the instance rather than stored in the Bundle.
     */
    override fun showItemDialog(
        messageTitle: String?,
        messageDetail: String?,
        noteContent: String?,
        titleButton: String?,
        listener: ConfirmCallback?,
        hasDismiss: Boolean
    ) {
        // hasDismiss decides whether the accept click also dismisses before notifying the listener.
        WarningDialogFragment().apply {
            arguments = Bundle().apply {
                putString("TITLE_EXTRA", messageTitle)
                putString("MESSAGE_EXTRA", messageDetail)
                putString("NOTE_EXTRA", noteContent)
                putString("TITLE_BUTTON_EXTRA", titleButton)
                putBoolean("HAS_DISMISS", hasDismiss)
            }
            this.listener = listener
        }.show(
            supportFragmentManager,
            WarningDialogFragment::class.java.simpleName
        )
    }

    /**
     * Both button titles are passed as empty strings. The tag is AlertDialogFragment's simple name
     * rather than ErrorDialog's, and this method never touches lastDialogTag.
     */
    override fun showErrorDialog(title: String?, message: String?, p: ErrorDialog.ErrorDialogListener?) {
        ErrorDialog().apply {
            arguments = Bundle().apply {
                putString("TITLE_EXTRA", title)
                putString("MESSAGE_EXTRA", message)
                putString("TITLE_BUTTON_POSITIVE_EXTRA", "")
                putString("TITLE_BUTTON_NEGATIVE_EXTRA", "")
            }
            callBack = p
        }.show(
            supportFragmentManager,
            AlertDialogFragment::class.java.simpleName
        )

    }

    override fun showOptionsDialog(
        messageTitle: String?,
        messageDetail: String?,
        positiveButton: String,
        negativeButton: String,
        callback: ConfirmDialogFragment.ConfirmListener?,
        centerContent: Boolean,
        centerMessageWithHtml: Boolean,
        checkExisting: Boolean
    ) {
        // When checkExisting is false, this check is skipped entirely. The dialog is then shown
        // even if another one is visible.
        if (checkExisting && isDialogShowing()) {
            return
        }
        // tagFor is evaluated as the show argument, so lastDialogTag is updated only when the
        // dialog is actually shown, never on the early return above.
        ConfirmDialogFragment.create(
            messageTitle,
            messageDetail,
            positiveButton,
            negativeButton,
            callback,
            centerContent,
            centerMessageWithHtml
        )
            .show(supportFragmentManager, tagFor(checkExisting))
    }

    override fun showDetailDialog(
        title: String,
        description: String?,
        imageResId: Int?,
        note: String?,
        confirmListener: InformationDialogFragment.ConfirmListener?,
        cancelListener: InformationDialogFragment.CancelListener?
    ) {
        // Nothing is shown when imageResId is null. A null description or note is passed through
        // to the factory as is.
        imageResId?.let {
            InformationDialogFragment
                .Factory
                .newInstance(
                    title,
                    description,
                    note,
                    it,
                    confirmListener,
                    cancelListener
                )
                .show(supportFragmentManager, InformationDialogFragment::class.java.simpleName)
        }
    }

    override fun showNumberDialog(
        description: String?,
        imageResId: Int?,
        confirmListener: InformationDialogFragment.ConfirmListener?,
        cancelListener: InformationDialogFragment.CancelListener?
    ) {
        // This is the same dialog as showDetailDialog, with the title and note fixed to empty
        // strings. A null imageResId again shows nothing.
        imageResId?.let {
            InformationDialogFragment
                .Factory
                .newInstance(
                    "",
                    description,
                    "",
                    it,
                    confirmListener,
                    cancelListener
                )
                .show(supportFragmentManager, InformationDialogFragment::class.java.simpleName)
        }
    }

    override fun showMessageDialog(
        title: String,
        message: String,
        titleButton: String,
        callback: AlertDialogFragment.Factory.Callback?,
        hasDismiss: Boolean,
        contentGravityCenter: Boolean,
        centerMessageWithHtml: Boolean,
        checkExisting: Boolean
    ) {
        // showOptionsDialog, showMessageDialog and showAlertDialog all record the same tag. So
        // with checkExisting, a visible dialog from any of the three blocks the other two as well.
        if (checkExisting && isDialogShowing()) {
            return
        }
        AlertDialogFragment.Factory
            .newInstance(
                title,
                message,
                titleButton,
                callback,
                hasDismiss,
                contentGravityCenter,
                centerMessageWithHtml
            )
            .show(supportFragmentManager, tagFor(checkExisting))
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        callback: AlertDialogFragment.Factory.Callback?,
        hasDismiss: Boolean,
        contentGravityCenter: Boolean,
        checkExisting: Boolean
    ) {
        if (checkExisting && isDialogShowing()) {
            return
        }
        // newInstance is called with six arguments, using an empty button title and no
        // centerMessageWithHtml value.
        AlertDialogFragment.Factory
            .newInstance(
                title,
                message,
                "",
                callback,
                hasDismiss,
                contentGravityCenter
            )
            .show(supportFragmentManager, tagFor(checkExisting))
    }

    /**
     * With checkExisting true, the tag is the simple class name plus "error", giving
     * "AlertDialogFragmenterror", and it is stored in lastDialogTag. Otherwise an empty tag is
     * returned and lastDialogTag keeps whatever it held before.
     */
    private fun tagFor(checkExisting: Boolean): String {
        val dialogTag = if (checkExisting) {
            "${AlertDialogFragment::class.java.simpleName}error"
        } else {
            ""
        }
        if (checkExisting) {
            lastDialogTag = dialogTag
        }
        return dialogTag
    }

    /**
     * False when no tag was recorded or no fragment has that tag. It is also false when the
     * fragment is not a DialogFragment, is being removed, or its dialog does not report isShowing.
     */
    private fun isDialogShowing(): Boolean {
        // lastDialogTag is only ever assigned in tagFor and never reset. A stale tag therefore
        // just finds no fragment, or a removed or hidden one, and yields false.
        return lastDialogTag?.let {
            supportFragmentManager.findFragmentByTag(it)?.let { fragment ->
                if (fragment is n_2) {
                    // isRemoving is checked so that a dialog already on its way out does not block
                    // a new one.
                    return@let !fragment.isRemoving &&
                            fragment.dialog?.isShowing == true
                }
                false
            }
        } ?: false
    }

    override fun showInfoDialog(
        title: String?,
        furigana: String?,
        furiganaKana: String?,
        sex: String?,
        birthday: String?,
        zipCode: String?,
        address: String?,
        addressDialogListener: AddressDialogListener?
    ) {
        // The two address button title keys are stored as null here, whereas showSelectionDialog
        // stores empty strings for them.
        InformationConfirmDialog().apply {
            val bundle = Bundle().apply {
                putString("TITLE_EXTRA", title)
                putString("NAME_EXTRA", furigana)
                putString("NAME_EXTRA_KANA", furiganaKana)
                putString("GENDER_EXTRA", sex)
                putString("BIRTHDAY_EXTRA", birthday)
                putString("POST_CODE_EXTRA", zipCode)
                putString("ADDRESS_EXTRA", address)
                putString("TITLE_BUTTON_POSITIVE_EXTRA_ADDRESS", null)
                putString("TITLE_BUTTON_NEGATIVE_EXTRA_ADDRESS", null)
            }
            arguments = bundle
            listener = addressDialogListener
        }.show(
            supportFragmentManager,
            InformationConfirmDialog::class.java.simpleName
        )
    }

    override fun showConfirmDialog(
        title: String?,
        detail: String?,
        addressDialogListener: ConfirmDialogFragment.ConfirmListener?
    ) {
        // The centering flags are omitted and both button titles are empty. The tag
        // "AlertDialogFragment" differs from the checkExisting tag, so isDialogShowing never sees
        // this dialog.
        ConfirmDialogFragment.create(
            title,
            detail,
            "",
            "",
            addressDialogListener
        ).show(
            supportFragmentManager,
            AlertDialogFragment::class.java.simpleName
        )
    }

    override fun showSelectionDialog(
        title: String?,
        furigana: String?,
        furiganaKana: String?,
        zipCode: String?,
        address: String?,
        addressDialogListener: AddressConfirmFragment.ConfirmListener?
    ) {
        AddressConfirmFragment().apply {
            val bundle = Bundle().apply {
                putString("TITLE_EXTRA", title)
                putString("NAME_EXTRA", furigana)
                putString("NAME_KANA_EXTRA", furiganaKana)
                putString("POST_CODE_EXTRA", zipCode)
                putString("ADDRESS_EXTRA", address)
                putString("TITLE_BUTTON_POSITIVE_EXTRA_ADDRESS", "")
                putString("TITLE_BUTTON_NEGATIVE_EXTRA_ADDRESS", "")
            }
            arguments = bundle
            // setListener is called only for a non-null listener. A null argument leaves the
            // fragment's listener untouched.
            addressDialogListener?.let { setListener(it) }
        }.show(
            supportFragmentManager,
            AddressConfirmFragment::class.java.simpleName
        )
    }
}
