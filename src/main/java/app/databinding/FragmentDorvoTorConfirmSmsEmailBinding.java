/*
 * Gives a screen typed, final references to the views of a code-entry layout, all taken from one
 * inflated tree. inflate creates the layout and delegates to bind. bind resolves seven children by
 * id in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * The root is cast rather than looked up and is stored in two fields, rootView and layoutHeader,
 * which therefore refer to the same object. The constructor is private, so inflate and bind are
 * the only ways to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_dorvo_tor_confirm_sms_email: the one-time code input of the campaign
 * card e-mail check, its resend and submit buttons, descriptions and the information link. The root
 * layout is also layoutHeader.
 */
public final class FragmentDorvoTorConfirmSmsEmailBinding implements ViewBinding {
    /**
     * Private, unlike the view fields; outside code reaches the root through getRoot or
     * layoutHeader.
     */
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final TextInputEditText edtCodeSms;

    /**
     * Not found by id; bind sets it to the root view itself, so it can never be reported as
     * missing.
     */
    @NonNull
    public final CustomLinearLayout layoutHeader;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvDescriptionCodeSms;

    @NonNull
    public final AppCompatTextView tvDescriptionCodeSmsResend;

    /**
     * Typed only as View, so callers must cast it to use anything beyond the base View API.
     */
    @NonNull
    public final View viewUnoHeaderInformation;

    /**
     * Private; each instance comes from bind, which has already checked that every argument is a
     * non-null view of the same tree.
     */
    private FragmentDorvoTorConfirmSmsEmailBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSubmit,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull CustomLinearLayout layoutHeader,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend,
            @NonNull View viewUnoHeaderInformation) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.edtCodeSms = edtCodeSms;
        this.layoutHeader = layoutHeader;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSms = tvDescriptionCodeSms;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
        this.viewUnoHeaderInformation = viewUnoHeaderInformation;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDorvoTorConfirmSmsEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params apply to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorvoTorConfirmSmsEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false leaves attaching to the code below; a true attachToParent with a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_dorvo_tor_confirm_sms_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorvoTorConfirmSmsEmailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // Order matters only for error reporting: when several views are absent, the one
            // checked first is named, here btnCodeSmsResend if it is among them.
            id = R.id.btnCodeSmsResend;
            AppCompatTextView btnCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (btnCodeSmsResend == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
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

            id = R.id.tvDescriptionCodeSms;
            AppCompatTextView tvDescriptionCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionCodeSms == null) {
                break missingId;
            }

            id = R.id.tvDescriptionCodeSmsResend;
            AppCompatTextView tvDescriptionCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionCodeSmsResend == null) {
                break missingId;
            }

            id = R.id.viewUnoHeaderInformation;
            View viewUnoHeaderInformation = ViewBindings.findChildViewById(rootView, id);
            if (viewUnoHeaderInformation == null) {
                break missingId;
            }

            // Same object as rootView; the cast throws ClassCastException before the constructor
            // runs if the layout's root is another type.
            CustomLinearLayout layoutHeader = (CustomLinearLayout) rootView;
            return new FragmentDorvoTorConfirmSmsEmailBinding((CustomLinearLayout) rootView, btnCodeSmsResend, btnSubmit, edtCodeSms, layoutHeader, tilCodeSms, tvDescriptionCodeSms, tvDescriptionCodeSmsResend, viewUnoHeaderInformation);
        }
        // Labels and local variables live in separate namespaces in Java, so this local can share
        // the label's name; it holds the package:type/entry name of the absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
