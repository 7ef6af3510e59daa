/*
 * Keeps final references to the views of a login-form layout, so a screen can read the inputs and
 * set listeners without repeated lookups. Both inflate overloads end in bind. bind resolves nine
 * children by id in a fixed order and throws on the first one that is absent. Only when all of
 * them are present does it cast the root and construct the binding. The public constructor also
 * lets callers assemble a binding from views they already hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import jp.velmero.R;

/**
 * Views of fragment_input_login_info.xml that the screen binds; the root is root.
 */
public final class FragmentInputLoginInfoBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind rather than by an id lookup.
     */
    @NonNull public final CustomLinearLayout root;
    @NonNull public final ScrollView scrollViewInputLogin;
    /**
     * Both edit fields are looked up before their TextInputLayout fields, so a missing input is
     * reported ahead of a missing wrapper.
     */
    @NonNull public final TextInputEditText edtPhoneNumber;
    @NonNull public final TextInputEditText edtPassword;
    @NonNull public final TextInputLayout tilPhone;
    @NonNull public final TextInputLayout tilPassword;
    @NonNull public final AppCompatTextView tvResetPassword;
    @NonNull public final AppCompatTextView tvChangePhoneNumber;
    @NonNull public final AppCompatTextView tvVersionApp;
    /**
     * The last view bind resolves, so it is named in an error only when every other view was
     * found.
     */
    @NonNull public final BottomButton btnLoginSubmit;

    /**
     * Public; nothing here verifies that the views come from one tree, so bind is the way to get a
     * consistent set.
     */
    public FragmentInputLoginInfoBinding(
            @NonNull CustomLinearLayout root,
            @NonNull ScrollView scrollViewInputLogin,
            @NonNull TextInputEditText edtPhoneNumber,
            @NonNull TextInputEditText edtPassword,
            @NonNull TextInputLayout tilPhone,
            @NonNull TextInputLayout tilPassword,
            @NonNull AppCompatTextView tvResetPassword,
            @NonNull AppCompatTextView tvChangePhoneNumber,
            @NonNull AppCompatTextView tvVersionApp,
            @NonNull BottomButton btnLoginSubmit
    ) {
        this.root = root;
        this.scrollViewInputLogin = scrollViewInputLogin;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtPassword = edtPassword;
        this.tilPhone = tilPhone;
        this.tilPassword = tilPassword;
        this.tvResetPassword = tvResetPassword;
        this.tvChangePhoneNumber = tvChangePhoneNumber;
        this.tvVersionApp = tvVersionApp;
        this.btnLoginSubmit = btnLoginSubmit;
    }

    /**
     * Declared as View, so callers that need the CustomLinearLayout read the root field instead.
     */
    @Override @NonNull public View getRoot() { return root; }

    @NonNull
    public static FragmentInputLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not resolved against any parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The local root is a fresh, unattached tree; it is added below only on request, so
        // attachToParent=true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_input_login_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentInputLoginInfoBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the error path after the block can name it.
        int id;
        missingId: {
            // Example: if tilPhone and btnLoginSubmit are both absent, lookup stops at tilPhone,
            // and only that id appears in the message.
            id = R.id.scrollViewInputLogin;
            ScrollView scrollViewInputLogin = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewInputLogin == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumber;
            TextInputEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) {
                break missingId;
            }
            id = R.id.edtPassword;
            TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }
            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }
            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }
            id = R.id.tvResetPassword;
            AppCompatTextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }
            id = R.id.tvChangePhoneNumber;
            AppCompatTextView tvChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePhoneNumber == null) {
                break missingId;
            }
            id = R.id.tvVersionApp;
            AppCompatTextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionApp == null) {
                break missingId;
            }
            id = R.id.btnLoginSubmit;
            BottomButton btnLoginSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginSubmit == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated layout's root is not a
            // CustomLinearLayout.
            return new FragmentInputLoginInfoBinding((CustomLinearLayout) rootView, scrollViewInputLogin, edtPhoneNumber, edtPassword, tilPhone, tilPassword, tvResetPassword, tvChangePhoneNumber, tvVersionApp, btnLoginSubmit);
        }
        // getResourceName returns package:type/entry, for instance a name ending in id/tilPhone.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
