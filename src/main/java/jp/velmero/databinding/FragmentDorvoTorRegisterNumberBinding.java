/*
 * The CustomLinearLayout root is inflated unattached, added to the parent only on request, and
 * passed to bind. bind looks up six views in a fixed order: the resend and submit texts, the input
 * field and its TextInputLayout, the header and the information view. It builds a binding only
 * when all six are present. The first absent view ends the lookup with a NullPointerException
 * naming its resource.
 */
package jp.velmero.databinding;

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
 * View binding for fragment_dorvo_tor_register_number: the registration number input of the
 * campaign card, its resend and submit buttons and the information link.
 */
public final class FragmentDorvoTorRegisterNumberBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final TextInputEditText edtCodeSms;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvInputCodeSmsHeader;

    @NonNull
    public final View viewInformationSmsCode;

    /**
     * Private; instances come only from bind.
     */
    private FragmentDorvoTorRegisterNumberBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSubmit,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvInputCodeSmsHeader,
            @NonNull View viewInformationSmsCode) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.edtCodeSms = edtCodeSms;
        this.tilCodeSms = tilCodeSms;
        this.tvInputCodeSmsHeader = tvInputCodeSmsHeader;
        this.viewInformationSmsCode = viewInformationSmsCode;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        // Return type narrowed to CustomLinearLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentDorvoTorRegisterNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorvoTorRegisterNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here keeps the returned view the layout's root; attaching, when asked, happens on
        // the next line.
        View root = inflater.inflate(R.layout.fragment_dorvo_tor_register_number, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorvoTorRegisterNumberBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each break jumps past the return to the throw below, with id naming the view just looked
        // up.
        missingId: {
            id = R.id.btnCodeSmsResend;
            // Looks among the root's descendants only, so the root's own id is never matched.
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

            id = R.id.tvInputCodeSmsHeader;
            AppCompatTextView tvInputCodeSmsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvInputCodeSmsHeader == null) {
                break missingId;
            }

            id = R.id.viewInformationSmsCode;
            View viewInformationSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (viewInformationSmsCode == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; the cast needs the root to be a
            // CustomLinearLayout.
            return new FragmentDorvoTorRegisterNumberBinding((CustomLinearLayout) rootView, btnCodeSmsResend, btnSubmit, edtCodeSms, tilCodeSms, tvInputCodeSmsHeader, viewInformationSmsCode);
        }
        // getResourceName gives the qualified name (package, type and entry) rather than the bare
        // id number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means every field a caller receives is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
