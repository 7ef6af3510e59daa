/*
 * Binds the katakana-name settings layout, whose root is a CustomLinearLayout, to six typed child
 * views held in public final fields. Callers get a binding either from inflate, which builds the
 * tree from R.layout.fragment_setting_name_kana and passes the root to bind, or from bind called
 * on a view inflated elsewhere. bind is the one place that checks the tree: it resolves the
 * children one at a time and constructs the binding only when all six exist. A binding returned by
 * bind therefore never holds a null field.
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
 * View binding for fragment_setting_name_kana: the katakana last and first name fields, the note shown when the profile may not be edited, and the Done button.
 */
public final class FragmentSettingNameKanaBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final BottomButton btnDone;

    @NonNull
    public final TextInputEditText edtFirstNameKatana;

    @NonNull
    public final TextInputEditText edtLastNameKatana;

    @NonNull
    public final TextInputLayout tilFirstNameKatana;

    @NonNull
    public final TextInputLayout tilLastNameKatana;

    @NonNull
    public final AppCompatTextView tvMessageNotAllowEdit;

    public FragmentSettingNameKanaBinding(@NonNull CustomLinearLayout rootView,
            @NonNull BottomButton btnDone,
            @NonNull TextInputEditText edtFirstNameKatana,
            @NonNull TextInputEditText edtLastNameKatana,
            @NonNull TextInputLayout tilFirstNameKatana,
            @NonNull TextInputLayout tilLastNameKatana,
            @NonNull AppCompatTextView tvMessageNotAllowEdit) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.edtFirstNameKatana = edtFirstNameKatana;
        this.edtLastNameKatana = edtLastNameKatana;
        this.tilFirstNameKatana = tilFirstNameKatana;
        this.tilLastNameKatana = tilLastNameKatana;
        this.tvMessageNotAllowEdit = tvMessageNotAllowEdit;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingNameKanaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout attributes on the root element are not resolved against any
        // container; the three-argument form is the one to use when the view will go into a known
        // ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingNameKanaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false returns the layout root itself, not the
        // parent, which is what bind expects. The explicit addView then attaches it, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting_name_kana, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingNameKanaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnDone, edtFirstNameKatana, edtLastNameKatana,
        // tilFirstNameKatana, tilLastNameKatana, tvMessageNotAllowEdit and stop at the first null.
        // If both name inputs were missing, only edtFirstNameKatana would be reported.
        missingId:
        {
            id = R.id.btnDone;
            BottomButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            id = R.id.edtFirstNameKatana;
            TextInputEditText edtFirstNameKatana = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstNameKatana == null) {
                break missingId;
            }
            id = R.id.edtLastNameKatana;
            TextInputEditText edtLastNameKatana = ViewBindings.findChildViewById(rootView, id);
            if (edtLastNameKatana == null) {
                break missingId;
            }
            id = R.id.tilFirstNameKatana;
            TextInputLayout tilFirstNameKatana = ViewBindings.findChildViewById(rootView, id);
            if (tilFirstNameKatana == null) {
                break missingId;
            }
            id = R.id.tilLastNameKatana;
            TextInputLayout tilLastNameKatana = ViewBindings.findChildViewById(rootView, id);
            if (tilLastNameKatana == null) {
                break missingId;
            }
            id = R.id.tvMessageNotAllowEdit;
            AppCompatTextView tvMessageNotAllowEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageNotAllowEdit == null) {
                break missingId;
            }
            // Throws ClassCastException when the root is not a CustomLinearLayout, even if every
            // child was found.
            return new FragmentSettingNameKanaBinding((CustomLinearLayout) rootView, btnDone, edtFirstNameKatana, edtLastNameKatana, tilFirstNameKatana, tilLastNameKatana, tvMessageNotAllowEdit);
        }
        // getResourceName returns the qualified package:id/entry form, so the exception message
        // carries the readable id rather than its integer value.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
