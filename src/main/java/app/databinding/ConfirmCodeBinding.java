/*
 * Gives typed access to the views of an SMS-code entry screen: the code field and its
 * TextInputLayout, a resend control with its description text, and a submit control. The inflate
 * overloads inflate fragment_confirm_code_change_phone_number and pass the root to bind. bind
 * finds the five child views by id and fails, naming the first one missing, before any instance is
 * built.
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
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout;

/**
 * View binding for fragment_confirm_code_change_phone_number: the SMS code field, the resend button and its help link, and the submit button. ConfirmCodeFragment builds it itself; the root layout fills both root slots.
 */
public final class ConfirmCodeBinding implements ViewBinding {
    @NonNull
    private final CustomRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    /**
     * Typed as AppCompatTextView, so only TextView methods are available on it; BottomButton's own
     * methods do not apply here.
     */
    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final TextInputEditText edtCodeSms;

    @NonNull
    public final CustomRelativeLayout layoutRoot;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvDescriptionCodeSmsResend;

    /**
     * Stores every argument as given; the two CustomRelativeLayout parameters are not compared, so
     * a direct caller decides what each holds.
     */
    public ConfirmCodeBinding(@NonNull CustomRelativeLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSubmit,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull CustomRelativeLayout layoutRoot,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSmsResend) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.edtCodeSms = edtCodeSms;
        this.layoutRoot = layoutRoot;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSmsResend = tvDescriptionCodeSmsResend;
    }

    @Override
    @NonNull
    public CustomRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so a non-null parent only supplies layout params; the
        // attach step is the addView below.
        View root = inflater.inflate(R.layout.fragment_confirm_code_change_phone_number, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmCodeBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is btnCodeSmsResend, btnSubmit, edtCodeSms, tilCodeSms,
        // tvDescriptionCodeSmsResend. When several are missing, the first in this order is the one
        // reported and the later ones are never checked.
        missingId:
        {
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
            // tilCodeSms needs its own id in the layout; finding edtCodeSms says nothing about
            // whether this lookup succeeds.
            id = R.id.tilCodeSms;
            TextInputLayout tilCodeSms = ViewBindings.findChildViewById(rootView, id);
            if (tilCodeSms == null) {
                break missingId;
            }
            id = R.id.tvDescriptionCodeSmsResend;
            AppCompatTextView tvDescriptionCodeSmsResend = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionCodeSmsResend == null) {
                break missingId;
            }
            // The root is cast twice to the same CustomRelativeLayout. A root of another type
            // throws ClassCastException here, only after all child lookups have succeeded.
            return new ConfirmCodeBinding((CustomRelativeLayout) rootView, btnCodeSmsResend, btnSubmit, edtCodeSms, (CustomRelativeLayout) rootView, tilCodeSms, tvDescriptionCodeSmsResend);
        }
        // Reached only through a break, so id holds the one lookup that returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
