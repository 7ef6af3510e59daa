/*
 * Inflates or wraps fragment_reset_password_success and exposes its root and its one BottomButton,
 * btnSubmit. Both inflate overloads end in bind, which finds the button under the root and fails
 * fast, naming the id, if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * The password reset's last step (fragment_reset_password_success.xml): the button back to log-in.
 */
public final class ResetPasswordSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    public ResetPasswordSuccessBinding(@NonNull LinearLayout rootView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes have no parent to build layout params
        // from until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root still gets layout params from it,
        // then attaches by hand. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_reset_password_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ResetPasswordSuccessBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break straight to the throw below, with id still
        // holding the id that was searched.
        missingId: {
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Casts the root, so a layout whose root is not a LinearLayout makes this throw
            // ClassCastException.
            return new ResetPasswordSuccessBinding((LinearLayout) rootView, btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
