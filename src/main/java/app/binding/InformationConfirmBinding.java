/*
 * Holds the views of the personal-details confirm dialog. For name, name kana, birthday, gender
 * and post code there is a label, a value and a divider view; the address has a label and a value.
 * Beside these are the agree check box, note, warning, title and the cancel and accept buttons.
 * inflate parses the layout and passes its root to bind, which looks up all twenty-three children
 * in a fixed order and returns a binding only if every one is found. Any absent view ends the
 * lookups with an exception, so a binding made by bind never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * Views of dialog_information_confirm: one label, value and divider per personal detail, the note and warning texts, the agree box and the two buttons.
 */
public final class InformationConfirmBinding implements ViewBinding {
    /**
     * The dialog's top view, taken from the root passed to bind and cast to RelativeLayout;
     * getRoot returns it.
     */
    @NonNull public final RelativeLayout root;
    /**
     * The agree box; bind checks only that it exists, and this class neither reads nor sets its
     * checked state.
     */
    @NonNull public final AppCompatCheckBox cbAgree;
    /**
     * The five line fields are typed as plain View, so bind accepts any view class under these
     * ids; only the text and check box fields need their AppCompat types.
     */
    @NonNull public final View lineBirthday;
    @NonNull public final View lineGender;
    @NonNull public final View lineName;
    @NonNull public final View lineNameKana;
    @NonNull public final View linePostCode;
    @NonNull public final AppCompatTextView tvAccept;
    /**
     * Unlike the other details, the address pairs its value and label with no divider field.
     */
    @NonNull public final AppCompatTextView tvAddress;
    @NonNull public final AppCompatTextView tvAddressLabel;
    @NonNull public final AppCompatTextView tvBirthday;
    @NonNull public final AppCompatTextView tvBirthdayLabel;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvGender;
    @NonNull public final AppCompatTextView tvGenderLabel;
    @NonNull public final AppCompatTextView tvName;
    @NonNull public final AppCompatTextView tvNameKana;
    @NonNull public final AppCompatTextView tvNameKanaLabel;
    @NonNull public final AppCompatTextView tvNameLabel;
    @NonNull public final AppCompatTextView tvNote;
    @NonNull public final AppCompatTextView tvPostCode;
    @NonNull public final AppCompatTextView tvPostCodeLabel;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final AppCompatTextView tvWarning;

    /**
     * The public constructor takes the views in the same order as the fields (alphabetical after
     * the root), which is also the order bind passes them; swapping two same-typed arguments, such
     * as tvName and tvNameKana, compiles but binds the wrong views.
     */
    public InformationConfirmBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatCheckBox cbAgree,
            @NonNull View lineBirthday,
            @NonNull View lineGender,
            @NonNull View lineName,
            @NonNull View lineNameKana,
            @NonNull View linePostCode,
            @NonNull AppCompatTextView tvAccept,
            @NonNull AppCompatTextView tvAddress,
            @NonNull AppCompatTextView tvAddressLabel,
            @NonNull AppCompatTextView tvBirthday,
            @NonNull AppCompatTextView tvBirthdayLabel,
            @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvGender,
            @NonNull AppCompatTextView tvGenderLabel,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvNameKana,
            @NonNull AppCompatTextView tvNameKanaLabel,
            @NonNull AppCompatTextView tvNameLabel,
            @NonNull AppCompatTextView tvNote,
            @NonNull AppCompatTextView tvPostCode,
            @NonNull AppCompatTextView tvPostCodeLabel,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvWarning
    ) {
        this.root = root;
        this.cbAgree = cbAgree;
        this.lineBirthday = lineBirthday;
        this.lineGender = lineGender;
        this.lineName = lineName;
        this.lineNameKana = lineNameKana;
        this.linePostCode = linePostCode;
        this.tvAccept = tvAccept;
        this.tvAddress = tvAddress;
        this.tvAddressLabel = tvAddressLabel;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayLabel = tvBirthdayLabel;
        this.tvCancel = tvCancel;
        this.tvGender = tvGender;
        this.tvGenderLabel = tvGenderLabel;
        this.tvName = tvName;
        this.tvNameKana = tvNameKana;
        this.tvNameKanaLabel = tvNameKanaLabel;
        this.tvNameLabel = tvNameLabel;
        this.tvNote = tvNote;
        this.tvPostCode = tvPostCode;
        this.tvPostCodeLabel = tvPostCodeLabel;
        this.tvTitle = tvTitle;
        this.tvWarning = tvWarning;
    }

    /**
     * Returns the RelativeLayout root typed as View, as ViewBinding requires.
     */
    @Override @NonNull public View getRoot() { return root; }

    @NonNull
    public static InformationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout params come from it; the inflater never
        // attaches, and addView does so only when attachToParent is true, after which bind runs on
        // the same root either way.
        View root = inflater.inflate(R.layout.dialog_information_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static InformationConfirmBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labeled block knows which
        // view was absent.
        int id;
        // Every lookup sets id first and breaks out of this block on null, skipping the rest; e.g.
        // if tvGender is the only view missing, cbAgree through tvCancel are found, id becomes the
        // tvGender id, and the lookups from tvGenderLabel onward never run.
        missingId: {
            id = R.id.cbAgree;
            AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }
            // Each divider is found as a plain View; ViewBindings.findChildViewById searches under
            // the root's children, so the root itself never matches an id.
            id = R.id.lineBirthday;
            View lineBirthday = ViewBindings.findChildViewById(rootView, id);
            if (lineBirthday == null) {
                break missingId;
            }
            id = R.id.lineGender;
            View lineGender = ViewBindings.findChildViewById(rootView, id);
            if (lineGender == null) {
                break missingId;
            }
            id = R.id.lineName;
            View lineName = ViewBindings.findChildViewById(rootView, id);
            if (lineName == null) {
                break missingId;
            }
            id = R.id.lineNameKana;
            View lineNameKana = ViewBindings.findChildViewById(rootView, id);
            if (lineNameKana == null) {
                break missingId;
            }
            id = R.id.linePostCode;
            View linePostCode = ViewBindings.findChildViewById(rootView, id);
            if (linePostCode == null) {
                break missingId;
            }
            // From here all remaining lookups are text views; a view found under one of these ids
            // but of another class fails with ClassCastException at the assignment rather than
            // through the missing-id path.
            id = R.id.tvAccept;
            AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }
            id = R.id.tvAddress;
            AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tvAddressLabel;
            AppCompatTextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLabel == null) {
                break missingId;
            }
            id = R.id.tvBirthday;
            AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }
            id = R.id.tvBirthdayLabel;
            AppCompatTextView tvBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthdayLabel == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvGender;
            AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.tvGenderLabel;
            AppCompatTextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderLabel == null) {
                break missingId;
            }
            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvNameKana;
            AppCompatTextView tvNameKana = ViewBindings.findChildViewById(rootView, id);
            if (tvNameKana == null) {
                break missingId;
            }
            id = R.id.tvNameKanaLabel;
            AppCompatTextView tvNameKanaLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameKanaLabel == null) {
                break missingId;
            }
            id = R.id.tvNameLabel;
            AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }
            id = R.id.tvNote;
            AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }
            id = R.id.tvPostCode;
            AppCompatTextView tvPostCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPostCode == null) {
                break missingId;
            }
            id = R.id.tvPostCodeLabel;
            AppCompatTextView tvPostCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPostCodeLabel == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // tvWarning is the last lookup, so a layout missing only this view still runs all
            // twenty-two earlier lookups before failing.
            id = R.id.tvWarning;
            AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }
            // Reached only when all twenty-three lookups succeeded; the cast fails with
            // ClassCastException if the root is not a RelativeLayout.
            return new InformationConfirmBinding((RelativeLayout) rootView, cbAgree, lineBirthday, lineGender, lineName, lineNameKana, linePostCode, tvAccept, tvAddress, tvAddressLabel, tvBirthday, tvBirthdayLabel, tvCancel, tvGender, tvGenderLabel, tvName, tvNameKana, tvNameKanaLabel, tvNameLabel, tvNote, tvPostCode, tvPostCodeLabel, tvTitle, tvWarning);
        }
        // getResourceName yields the full resource name of the missing id, so the
        // NullPointerException text identifies the view by name rather than by number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
