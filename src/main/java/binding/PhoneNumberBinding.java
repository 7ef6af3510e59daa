/*
 * Binds fragment_change_phone_new_number's views to typed final fields. inflate builds the tree,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up the input,
 * its layout and the button in that order, then builds the instance or throws naming the first
 * view not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

/**
 * View binding for fragment_change_phone_new_number: the new phone number field and the submit
 * button of the phone change flow. The root layout is rootView.
 */
public final class PhoneNumberBinding implements ViewBinding {
    @NonNull
    public final CustomLinearLayout rootView;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final BottomButton submitButton;

    public PhoneNumberBinding(@NonNull CustomLinearLayout rootView,
            @NonNull TextInputEditText phoneInput,
            @NonNull TextInputLayout phoneLayout,
            @NonNull BottomButton submitButton) {
        this.rootView = rootView;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public CustomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout params resolve against it; attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_phone_new_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneNumberBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block skips the return and falls through to the throw, with id
        // still holding the id of the lookup that failed.
        missingId:
        {
            id = R.id.phoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            // For example, if the layout lacked submitButton but had the other two, id would be
            // R.id.submitButton at the break, and that name would be reported.
            id = R.id.submitButton;
            BottomButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // The cast requires the layout root to be a CustomLinearLayout.
            return new PhoneNumberBinding((CustomLinearLayout) rootView, phoneInput, phoneLayout,
                    submitButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
