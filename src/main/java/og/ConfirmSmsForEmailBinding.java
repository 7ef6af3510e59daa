/*
 * Wraps an inflated one-time-code screen in an object whose fields point at its views, so callers
 * skip repeated id lookups. Both inflate methods build the layout detached and then pass its root
 * to bind, which finds each required child by id and builds the binding only when every lookup
 * succeeds. A missing view ends in one NullPointerException that names the resource of the id that
 * failed. Once built, the fields are final, and nothing is shared between instances.
 */
package og;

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
 * View binding for fragment_confirm_sms_for_email: the one-time code input of the e-mail check in
 * the real card to-dos, its resend and submit buttons, the description and the information link.
 * The root layout is also layoutRoot.
 */
public final class ConfirmSmsForEmailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same object here and to layoutRoot, so the two fields
     * always refer to one view.
     */
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCodeSmsResend;

    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final TextInputEditText edtCodeSms;

    @NonNull
    public final CustomLinearLayout layoutRoot;

    @NonNull
    public final TextInputLayout tilCodeSms;

    @NonNull
    public final AppCompatTextView tvDescriptionCodeSms;

    @NonNull
    public final View viewUnoHeaderInformation;

    /**
     * Private, so every instance comes from bind, which has already found each view this
     * constructor stores.
     */
    private ConfirmSmsForEmailBinding(@NonNull CustomLinearLayout rootView,
            @NonNull AppCompatTextView btnCodeSmsResend,
            @NonNull AppCompatTextView btnSubmit,
            @NonNull TextInputEditText edtCodeSms,
            @NonNull CustomLinearLayout layoutRoot,
            @NonNull TextInputLayout tilCodeSms,
            @NonNull AppCompatTextView tvDescriptionCodeSms,
            @NonNull View viewUnoHeaderInformation) {
        this.rootView = rootView;
        this.btnCodeSmsResend = btnCodeSmsResend;
        this.btnSubmit = btnSubmit;
        this.edtCodeSms = edtCodeSms;
        this.layoutRoot = layoutRoot;
        this.tilCodeSms = tilCodeSms;
        this.tvDescriptionCodeSms = tvDescriptionCodeSms;
        this.viewUnoHeaderInformation = viewUnoHeaderInformation;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes get no parent to build layout parameters
     * from, and the result is attached nowhere.
     */
    @NonNull
    public static ConfirmSmsForEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmSmsForEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the returned view the layout's own root rather than parent,
        // which bind needs; parent, when given, still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_confirm_sms_for_email, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmSmsForEmailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding that view's
        // id, so the single throw below serves every view. When several views are missing, the
        // first in this order is the one reported.
        missingId: {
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

            id = R.id.viewUnoHeaderInformation;
            View viewUnoHeaderInformation = ViewBindings.findChildViewById(rootView, id);
            if (viewUnoHeaderInformation == null) {
                break missingId;
            }

            // layoutRoot is the root itself and is not searched for. A root of any other type
            // throws ClassCastException here.
            CustomLinearLayout layoutRoot = (CustomLinearLayout) rootView;
            return new ConfirmSmsForEmailBinding((CustomLinearLayout) rootView, btnCodeSmsResend, btnSubmit, edtCodeSms, layoutRoot, tilCodeSms, tvDescriptionCodeSms, viewUnoHeaderInformation);
        }
        // getResourceName gives the id's full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
