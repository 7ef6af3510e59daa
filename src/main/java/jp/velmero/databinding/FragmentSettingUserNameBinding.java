/*
 * Binds the user-name settings layout to its Done button, the last-name and first-name inputs with
 * their TextInputLayout wrappers, and the not-editable message. It exposes the CustomLinearLayout
 * root both through getRoot and as containerLayout. A binding comes from inflate, which builds the
 * tree and calls bind, or from bind alone for a view that is already inflated. bind checks six
 * children in a fixed order and returns only once all are found; otherwise it throws a
 * NullPointerException that names the first missing id.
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
 * View binding for fragment_setting_user_name: the last and first name fields, the note shown when the profile may not be edited, and the Done button. The root layout is containerLayout.
 */
public final class FragmentSettingUserNameBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnDoneSettingName;

    /**
     * This is not a separate child: bind fills it with the root view, so it is identical to
     * getRoot().
     */
    @NonNull
    public final CustomLinearLayout containerLayout;

    @NonNull
    public final TextInputEditText edtFirstName;

    @NonNull
    public final TextInputEditText edtLastName;

    @NonNull
    public final TextInputLayout tilFirstName;

    @NonNull
    public final TextInputLayout tilLastName;

    @NonNull
    public final AppCompatTextView tvMessageNotAllowEdit;

    public FragmentSettingUserNameBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnDoneSettingName,
            @NonNull CustomLinearLayout containerLayout,
            @NonNull TextInputEditText edtFirstName,
            @NonNull TextInputEditText edtLastName,
            @NonNull TextInputLayout tilFirstName,
            @NonNull TextInputLayout tilLastName,
            @NonNull AppCompatTextView tvMessageNotAllowEdit) {
        this.rootView = rootView;
        this.btnDoneSettingName = btnDoneSettingName;
        this.containerLayout = containerLayout;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tvMessageNotAllowEdit = tvMessageNotAllowEdit;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent and does not attach, so root layout attributes have no parent
        // to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingUserNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the returned view the layout root
        // in both cases, so bind always receives the root rather than the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingUserNameBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is btnDoneSettingName, edtFirstName, edtLastName, tilFirstName,
        // tilLastName, tvMessageNotAllowEdit. For a layout missing only tilLastName, the first
        // four succeed, id is left at R.id.tilLastName and the message names it.
        missingId:
        {
            id = R.id.btnDoneSettingName;
            BottomButton btnDoneSettingName = ViewBindings.findChildViewById(rootView, id);
            if (btnDoneSettingName == null) {
                break missingId;
            }
            id = R.id.edtFirstName;
            TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstName == null) {
                break missingId;
            }
            id = R.id.edtLastName;
            TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
            if (edtLastName == null) {
                break missingId;
            }
            id = R.id.tilFirstName;
            TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstName == null) {
                break missingId;
            }
            id = R.id.tilLastName;
            TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilLastName == null) {
                break missingId;
            }
            id = R.id.tvMessageNotAllowEdit;
            AppCompatTextView tvMessageNotAllowEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageNotAllowEdit == null) {
                break missingId;
            }
            // Both root arguments are the same cast view; a root of any other class throws
            // ClassCastException here, after all lookups have passed.
            return new FragmentSettingUserNameBinding((CustomLinearLayout) rootView, btnDoneSettingName, (CustomLinearLayout) rootView, edtFirstName, edtLastName, tilFirstName, tilLastName, tvMessageNotAllowEdit);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
