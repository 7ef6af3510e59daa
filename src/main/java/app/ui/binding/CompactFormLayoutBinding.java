/*
 * Inflates compact_form_layout, or wraps a root that is already inflated, and exposes its submit
 * button, text field, container and input layout. Both inflate overloads inflate the tree detached
 * and then call bind. bind looks up each child by id and builds the binding. The constructor
 * stores every view under two field names, so writing through either alias reaches the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

public final class CompactFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CustomLinearLayout rootView;
    @NonNull
    public final BottomButton bottomButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final CustomLinearLayout fieldContainer;
    @NonNull
    public final TextInputLayout inputLayout;
    /** The phone number screen's names for the same views. */
    @NonNull
    public final BottomButton btnSubmit;
    @NonNull
    public final BottomButton button;
    @NonNull
    public final TextInputEditText edtPhoneNumberNew;
    @NonNull
    public final TextInputLayout tilPhone;

    /**
     * The second, third and fifth arguments each fill two fields, and buttonNext fills three:
     * bottomButton, btnSubmit and button. The root is stored only as rootView.
     */
    public CompactFormLayoutBinding(@NonNull CustomLinearLayout rootView, @NonNull BottomButton buttonNext,
            @NonNull TextInputEditText fieldCardName, @NonNull CustomLinearLayout lytLinearBase,
            @NonNull TextInputLayout textInputLayoutCardName) {
        this.rootView = rootView;
        this.bottomButton = buttonNext;
        this.inputField = fieldCardName;
        this.fieldContainer = lytLinearBase;
        this.inputLayout = textInputLayoutCardName;
        this.btnSubmit = buttonNext;
        this.button = buttonNext;
        this.edtPhoneNumberNew = fieldCardName;
        this.tilPhone = textInputLayoutCardName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CompactFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompactFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching the view, so the attach
        // happens once, below, and only on request.
        View root = inflater.inflate(R.layout.compact_form_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The one-argument overload
            // passes false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static CompactFormLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the code after the block knows which view was absent.
        missingId: {
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.edtPhoneNumberNew;
            TextInputEditText edtPhoneNumberNew = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumberNew == null) {
                break missingId;
            }
            id = R.id.fieldContainer;
            CustomLinearLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
            if (fieldContainer == null) {
                break missingId;
            }
            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }
            // The root must be a CustomLinearLayout, or this cast throws ClassCastException.
            return new CompactFormLayoutBinding((CustomLinearLayout) rootView, btnSubmit, edtPhoneNumberNew,
                    fieldContainer, tilPhone);
        }
        // getResourceName gives the full package:type/entry name, so a missing btnSubmit is
        // reported by its qualified id name rather than by the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
