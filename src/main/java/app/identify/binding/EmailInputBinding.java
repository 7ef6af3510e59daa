/*
 * Holds the four views of the e-mail registration screen once they are found by id. inflate builds
 * the layout and hands its root to bind, which looks up the next button, the e-mail input and its
 * layout in that order. bind returns the binding only when all three are found, and otherwise
 * throws, naming the first one it could not find.
 */
package app.identify.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_email_registration: the e-mail field with its layout and the next
 * button.
 */
public final class EmailInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    public EmailInputBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnNext,
            @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static EmailInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the new root rather than the
        // parent; the root is then added by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_email_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailInputBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the one that failed: if
        // emailInput is missing, id is R.id.emailInput, emailLayout is never searched, and the
        // exception carries emailInput's full resource name.
        missingId:
        {
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout; a layout with another root type fails this cast
            // with ClassCastException.
            return new EmailInputBinding((LinearLayout) rootView, btnNext, emailInput, emailLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
