/*
 * Holds the views of the real card activation form: three text fields, each with its
 * TextInputLayout, two information icons and the next button. inflate builds
 * fragment_active_real_card and passes the root to bind, which looks up the nine child views in a
 * fixed order and builds the binding only if all of them are found. The root is not looked up; it
 * comes from the argument to bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_active_real_card: the U-No, register number and security code fields of the real card activation (ActiveRealCardFragment). layoutRoot is the root itself.
 */
public final class ActiveRealCardBinding implements ViewBinding {
    @NonNull private final CustomLinearLayout rootView;
    @NonNull public final CustomLinearLayout layoutRoot;
    @NonNull public final AppCompatImageView viewUnoHeaderInformation;
    @NonNull public final TextInputLayout tilUno;
    @NonNull public final TextInputEditText edtUno;
    @NonNull public final TextInputLayout tilRegisterNumber;
    @NonNull public final TextInputEditText edtRegisterNumber;
    @NonNull public final AppCompatImageView viewInformationSecurityCode;
    @NonNull public final TextInputLayout tilSecurityCode;
    @NonNull public final TextInputEditText edtSecurityCode;
    @NonNull public final BottomButton btnNext;

    /**
     * The argument order matches the call in bind: the U-No header icon, the U-No layout and
     * field, the register number layout and field, the security code icon, layout and field, then
     * the button. Swapping two arguments of the same type would still compile but bind the wrong
     * views.
     */
    public ActiveRealCardBinding(
            @NonNull CustomLinearLayout rootView,
            @NonNull AppCompatImageView viewUnoHeaderInformation,
            @NonNull TextInputLayout tilUno,
            @NonNull TextInputEditText edtUno,
            @NonNull TextInputLayout tilRegisterNumber,
            @NonNull TextInputEditText edtRegisterNumber,
            @NonNull AppCompatImageView viewInformationSecurityCode,
            @NonNull TextInputLayout tilSecurityCode,
            @NonNull TextInputEditText edtSecurityCode,
            @NonNull BottomButton btnNext
    ) {
        this.rootView = rootView;
        // Both fields refer to one object, so a change made through layoutRoot also shows through
        // getRoot.
        this.layoutRoot = rootView;
        this.viewUnoHeaderInformation = viewUnoHeaderInformation;
        this.tilUno = tilUno;
        this.edtUno = edtUno;
        this.tilRegisterNumber = tilRegisterNumber;
        this.edtRegisterNumber = edtRegisterNumber;
        this.viewInformationSecurityCode = viewInformationSecurityCode;
        this.tilSecurityCode = tilSecurityCode;
        this.edtSecurityCode = edtSecurityCode;
        this.btnNext = btnNext;
    }

    @Override @NonNull public CustomLinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static ActiveRealCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveRealCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the layout's root
        // rather than the parent; attaching happens below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_active_real_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ActiveRealCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id at the missing view. For example, if
        // edtRegisterNumber is absent, the lookups stop there, the views after it are not
        // searched, and the message carries edtRegisterNumber's resource name.
        missingId: {
            id = R.id.viewUnoHeaderInformation;
            AppCompatImageView viewUnoHeaderInformation = ViewBindings.findChildViewById(rootView, id);
            if (viewUnoHeaderInformation == null) {
                break missingId;
            }
            id = R.id.tilUno;
            TextInputLayout tilUno = ViewBindings.findChildViewById(rootView, id);
            if (tilUno == null) {
                break missingId;
            }
            id = R.id.edtUno;
            TextInputEditText edtUno = ViewBindings.findChildViewById(rootView, id);
            if (edtUno == null) {
                break missingId;
            }
            id = R.id.tilRegisterNumber;
            TextInputLayout tilRegisterNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilRegisterNumber == null) {
                break missingId;
            }
            id = R.id.edtRegisterNumber;
            TextInputEditText edtRegisterNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtRegisterNumber == null) {
                break missingId;
            }
            id = R.id.viewInformationSecurityCode;
            AppCompatImageView viewInformationSecurityCode = ViewBindings.findChildViewById(rootView, id);
            if (viewInformationSecurityCode == null) {
                break missingId;
            }
            id = R.id.tilSecurityCode;
            TextInputLayout tilSecurityCode = ViewBindings.findChildViewById(rootView, id);
            if (tilSecurityCode == null) {
                break missingId;
            }
            id = R.id.edtSecurityCode;
            TextInputEditText edtSecurityCode = ViewBindings.findChildViewById(rootView, id);
            if (edtSecurityCode == null) {
                break missingId;
            }
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The root must be a CustomLinearLayout; with another root type this cast throws
            // ClassCastException instead of the missing-view error.
            return new ActiveRealCardBinding((CustomLinearLayout) rootView, viewUnoHeaderInformation, tilUno, edtUno, tilRegisterNumber, edtRegisterNumber, viewInformationSecurityCode, tilSecurityCode, edtSecurityCode, btnNext);
        }
        // Reached only after a break; getResourceName turns the int id into a full name in the
        // form package:id/entry.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
