/*
 * Binds the phone number step of the phone change: a root LinearLayout holding a
 * CustomLinearLayout container, the old and new number fields, and a submit button. Both inflate
 * overloads go through bind, which looks up the four ids in a fixed order and returns only when
 * all are found. Otherwise it throws with the resource name of the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * The old and new phone number fields of the phone change, and its submit button.
 */
public final class FragmentConfirmPhoneNumberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This container is found by id like the fields, so it is a separate view below the root,
     * which is typed only as LinearLayout.
     */
    @NonNull
    public final CustomLinearLayout fieldContainer;

    @NonNull
    public final TextInputEditText edtPhoneNumberOld;

    @NonNull
    public final TextInputEditText edtPhoneNumberNew;

    @NonNull
    public final BottomButton btnSubmit;

    /**
     * The constructor is public, so a caller may also build an instance from views it found,
     * skipping bind's checks.
     */
    public FragmentConfirmPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull CustomLinearLayout fieldContainer, @NonNull TextInputEditText edtPhoneNumberOld, @NonNull TextInputEditText edtPhoneNumberNew, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.fieldContainer = fieldContainer;
        this.edtPhoneNumberOld = edtPhoneNumberOld;
        this.edtPhoneNumberNew = edtPhoneNumberNew;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets LayoutParams come from the parent's type. Attaching is
        // left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_confirm_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This runs after any attach, so a failed lookup still leaves the root added to parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentConfirmPhoneNumberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if only edtPhoneNumberNew is absent, fieldContainer and edtPhoneNumberOld
            // are found, id becomes R.id.edtPhoneNumberNew, the break skips the btnSubmit lookup,
            // and the message names edtPhoneNumberNew.
            id = R.id.fieldContainer;
            CustomLinearLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
            if (fieldContainer == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumberOld;
            TextInputEditText edtPhoneNumberOld = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumberOld == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumberNew;
            TextInputEditText edtPhoneNumberNew = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumberNew == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's top element is not a LinearLayout.
            return new FragmentConfirmPhoneNumberBinding((LinearLayout) rootView, fieldContainer, edtPhoneNumberOld, edtPhoneNumberNew, btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
