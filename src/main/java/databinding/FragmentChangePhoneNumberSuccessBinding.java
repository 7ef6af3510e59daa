/*
 * Binds the single button of the phone change's closing screen. Both inflate overloads end in
 * bind, which finds btnSubmit under the given root or throws. The public constructor also lets a
 * caller pass in views it found itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * The last step of the phone change: the button that closes the flow.
 */
public final class FragmentChangePhoneNumberSuccessBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    public FragmentChangePhoneNumberSuccessBinding(@NonNull RelativeLayout rootView, @NonNull BottomButton btnSubmit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePhoneNumberSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout attributes wait for a
        // later addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePhoneNumberSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build LayoutParams, and addView attaches afterwards.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_phone_number_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentChangePhoneNumberSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSubmit;
            BottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a RelativeLayout.
            return new FragmentChangePhoneNumberSuccessBinding((RelativeLayout) rootView, btnSubmit);
        }
        // This String reuses the label's name. Java keeps labels apart from variables, so both
        // compile, and id still holds R.id.btnSubmit at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
