/*
 * Maps the change-phone layout to typed fields. inflate builds the view tree, and bind looks up
 * the ten required children in a fixed order, stopping at the first one that is missing. bind
 * passes the root view twice, as rootView and as layoutRoot, so both fields point to one object
 * and layoutRoot is never looked up by id.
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
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_change_phone_number: the registered phone number, password and uno fields with their links, the uno information header and the submit button. The root layout is layoutRoot.
 */
public final class ChangePhoneBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the same object as layoutRoot.
     */
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    @NonNull
    public final TextInputEditText edtPassword;

    @NonNull
    public final TextInputEditText edtPhoneNumberOld;

    @NonNull
    public final TextInputEditText edtUno;

    /**
     * Not looked up by id: bind fills it with the root view itself.
     */
    @NonNull
    public final CustomLinearLayout layoutRoot;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputLayout tilUno;

    @NonNull
    public final AppCompatTextView tvResetPassword;

    @NonNull
    public final AppCompatTextView tvUno;

    /**
     * Typed as a plain View, so any view class under that id is accepted.
     */
    @NonNull
    public final View viewUnoHeaderInformation;

    /**
     * Unlike the constructor of BirthdayCampaignBinding, this one is public, so a binding can also
     * be built from views found elsewhere, without bind's checks.
     */
    public ChangePhoneBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull TextInputEditText edtPassword,
            @NonNull TextInputEditText edtPhoneNumberOld,
            @NonNull TextInputEditText edtUno,
            @NonNull CustomLinearLayout layoutRoot,
            @NonNull TextInputLayout tilPassword,
            @NonNull TextInputLayout tilPhone,
            @NonNull TextInputLayout tilUno,
            @NonNull AppCompatTextView tvResetPassword,
            @NonNull AppCompatTextView tvUno,
            @NonNull View viewUnoHeaderInformation) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.edtPassword = edtPassword;
        this.edtPhoneNumberOld = edtPhoneNumberOld;
        this.edtUno = edtUno;
        this.layoutRoot = layoutRoot;
        this.tilPassword = tilPassword;
        this.tilPhone = tilPhone;
        this.tilUno = tilUno;
        this.tvResetPassword = tvResetPassword;
        this.tvUno = tvUno;
        this.viewUnoHeaderInformation = viewUnoHeaderInformation;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    /**
     * The same as inflate with no parent and no attach, so the root gets no parent layout params.
     */
    @NonNull
    public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view by hand, so bind sees the layout's own root.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_change_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePhoneBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first gap. If edtUno and tvUno are
            // both missing, the message names only edtUno, and the views already found are
            // dropped.
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.edtPassword;
            TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumberOld;
            TextInputEditText edtPhoneNumberOld = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumberOld == null) {
                break missingId;
            }
            id = R.id.edtUno;
            TextInputEditText edtUno = ViewBindings.findChildViewById(rootView, id);
            if (edtUno == null) {
                break missingId;
            }
            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }
            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }
            id = R.id.tilUno;
            TextInputLayout tilUno = ViewBindings.findChildViewById(rootView, id);
            if (tilUno == null) {
                break missingId;
            }
            id = R.id.tvResetPassword;
            AppCompatTextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }
            id = R.id.tvUno;
            AppCompatTextView tvUno = ViewBindings.findChildViewById(rootView, id);
            if (tvUno == null) {
                break missingId;
            }
            // The last check: control reaches the constructor only when all ten children are
            // present.
            id = R.id.viewUnoHeaderInformation;
            View viewUnoHeaderInformation = ViewBindings.findChildViewById(rootView, id);
            if (viewUnoHeaderInformation == null) {
                break missingId;
            }
            // The root is cast to CustomLinearLayout twice, for rootView and layoutRoot, so a root
            // of any other type throws ClassCastException.
            return new ChangePhoneBinding((CustomLinearLayout) rootView, btnSubmit, edtPassword, edtPhoneNumberOld, edtUno, (CustomLinearLayout) rootView, tilPassword, tilPhone, tilUno, tvResetPassword, tvUno, viewUnoHeaderInformation);
        }
        // Reached only through a break; the stored id becomes its full resource name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch a missing view must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
