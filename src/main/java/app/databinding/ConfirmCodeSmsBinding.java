/*
 * Binds the views of fragment_confirm_code_sms: an SMS code field with its TextInputLayout, a
 * resend control with its description, and a BottomButton for submit. Either inflate overload
 * inflates the layout and forwards the root to bind. bind looks each child up by id in a fixed
 * order and either returns a filled instance or throws, naming the first id not found. The
 * instance only holds references; reading the code or handling taps is left to its user.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import jp.velmero.R;

/**
 * Views of fragment_confirm_code_sms.xml that the screen binds; the root is layout.
 */
public final class ConfirmCodeSmsBinding implements ViewBinding {
    /**
     * The root, public under this name and returned by getRoot; bind fills it by casting the
     * inflated root rather than by a lookup.
     */
    @NonNull public final CustomLinearLayout layout;
    @NonNull public final AppCompatTextView tvDescriptionCodeSmsResend;
    @NonNull public final TextInputEditText edtCodeSms;
    @NonNull public final TextInputLayout tilCodeSms;
    @NonNull public final AppCompatTextView btnCodeSmsResend;
    /**
     * A BottomButton here rather than a text view, so callers can use that widget's own methods on
     * it.
     */
    @NonNull public final BottomButton btnSubmit;

    /**
     * Stores the arguments unchanged; the two AppCompatTextView parameters share a type, so
     * swapping the description and resend views compiles unnoticed.
     */
    public ConfirmCodeSmsBinding(
            @NonNull CustomLinearLayout layout,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull BottomButton btnSubmit
    ) {
        this.layout = layout;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
        this.edtCodeSms = edtCodeSms;
        this.tilCodeSms = tilCodeSms;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
    }

    /**
     * The root is returned as a plain View even though the field is a CustomLinearLayout.
     */
    @Override @NonNull public View getRoot() { return layout; }

    @NonNull
    public static ConfirmCodeSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmCodeSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so a given parent only shapes the root's layout params; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_confirm_code_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ConfirmCodeSmsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so a layout lacking both edtCodeSms and btnSubmit reports
        // edtCodeSms: the break at that check skips everything after it.
        missingId: {
            id = R.id.tvDescriptionCodeSmsResend;
            AppCompatTextView tvDescriptionCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionCodeSmsResend == null) {
                break missingId;
            }
            id = R.id.edtCodeSms;
            TextInputEditText edtCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (edtCodeSms == null) {
                break missingId;
            }
            id = R.id.tilCodeSms;
            TextInputLayout tilCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (tilCodeSms == null) {
                break missingId;
            }
            id = R.id.btnCodeSmsResend;
            AppCompatTextView btnCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (btnCodeSmsResend == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            // findChildViewById is generic and infers BottomButton from the variable, so a view of
            // a different class under this id fails with ClassCastException rather than returning
            // null.
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The root must be a CustomLinearLayout; any other class throws ClassCastException
            // here, after every child was found.
            return new ConfirmCodeSmsBinding((CustomLinearLayout) rootView, tvDescriptionCodeSmsResend, edtCodeSms, tilCodeSms, btnCodeSmsResend, btnSubmit);
        }
        // Only a break reaches this line, so id is the lookup that came back null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
