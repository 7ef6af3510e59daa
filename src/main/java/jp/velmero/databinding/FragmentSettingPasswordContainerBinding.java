/*
 * Binds the password-change layout to its submit button, the three password inputs with their
 * TextInputLayout wrappers, and the description text view. inflate builds the tree from the layout
 * resource and forwards the root to bind. bind fetches the eight children one by one and, when all
 * are present, builds the binding with the root passed twice, once as rootView and once as
 * containerLayout. Any absent child aborts with a NullPointerException naming that child's
 * resource id, so callers get either a complete binding or none.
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
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_setting_password_container: the current, new and confirm password fields, the forgot-password description link and the submit button. The root layout is containerLayout.
 */
public final class FragmentSettingPasswordContainerBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    /**
     * This is the same object as the root view, because bind passes the root for both. Changes
     * made through containerLayout and through getRoot() affect one view.
     */
    @NonNull
    public final CustomLinearLayout containerLayout;

    @NonNull
    public final TextInputEditText edtConfirmPassword;

    @NonNull
    public final TextInputEditText edtCurrentPass;

    @NonNull
    public final TextInputEditText edtNewPassword;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilCurrentPass;

    @NonNull
    public final TextInputLayout tilNewPassword;

    @NonNull
    public final AppCompatTextView tvDescription;

    public FragmentSettingPasswordContainerBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull CustomLinearLayout containerLayout,
            @NonNull TextInputEditText edtConfirmPassword,
            @NonNull TextInputEditText edtCurrentPass,
            @NonNull TextInputEditText edtNewPassword,
            @NonNull TextInputLayout tilConfirmPassword,
            @NonNull TextInputLayout tilCurrentPass,
            @NonNull TextInputLayout tilNewPassword,
            @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.containerLayout = containerLayout;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtCurrentPass = edtCurrentPass;
        this.edtNewPassword = edtNewPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilCurrentPass = tilCurrentPass;
        this.tilNewPassword = tilNewPassword;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingPasswordContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingPasswordContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build LayoutParams for the
        // root from the parent's type. The root is attached afterwards only when asked, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_setting_password_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingPasswordContainerBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps past the return to the error lines. Because id was set just before the
        // failed lookup, it names exactly the missing view.
        missingId:
        {
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The inputs are checked confirm, current, new, then the wrappers in the same order.
            // For a layout lacking both tilCurrentPass and tvDescription, the error names
            // tilCurrentPass, because it is looked up first.
            id = R.id.edtConfirmPassword;
            TextInputEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmPassword == null) {
                break missingId;
            }
            id = R.id.edtCurrentPass;
            TextInputEditText edtCurrentPass = ViewBindings.findChildViewById(rootView, id);
            if (edtCurrentPass == null) {
                break missingId;
            }
            id = R.id.edtNewPassword;
            TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtNewPassword == null) {
                break missingId;
            }
            id = R.id.tilConfirmPassword;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }
            id = R.id.tilCurrentPass;
            TextInputLayout tilCurrentPass = ViewBindings.findChildViewById(rootView, id);
            if (tilCurrentPass == null) {
                break missingId;
            }
            id = R.id.tilNewPassword;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // containerLayout receives the root itself rather than a looked-up child, so no
            // separate lookup exists for it. Both casts fail with ClassCastException if the layout
            // root is not a CustomLinearLayout.
            return new FragmentSettingPasswordContainerBinding((CustomLinearLayout) rootView, btnSubmit, (CustomLinearLayout) rootView, edtConfirmPassword, edtCurrentPass, edtNewPassword, tilConfirmPassword, tilCurrentPass, tilNewPassword, tvDescription);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so code that wants to catch a layout
        // mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
