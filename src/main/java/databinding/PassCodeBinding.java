package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.PassCodeIndicator;

/**
 * The passcode setting screen: a description line, the entered-digits indicator and the keypad,
 * which is bound as its own app.binding.PassCodeBinding.
 */
public final class PassCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final app.binding.PassCodeBinding layoutPassCodeKey;

    @NonNull
    public final PassCodeIndicator passCodeIndicator;

    @NonNull
    public final AppCompatTextView tvDescription;

    public PassCodeBinding(@NonNull LinearLayout rootView, @NonNull app.binding.PassCodeBinding layoutPassCodeKey,
            @NonNull PassCodeIndicator passCodeIndicator, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.layoutPassCodeKey = layoutPassCodeKey;
        this.passCodeIndicator = passCodeIndicator;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassCodeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.layoutPassCodeKey;
            View layoutPassCodeKey = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassCodeKey == null) {
                break missingId;
            }
            app.binding.PassCodeBinding layoutPassCodeKeyBinding = app.binding.PassCodeBinding.bind(layoutPassCodeKey);

            id = R.id.passCodeIndicator;
            PassCodeIndicator passCodeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (passCodeIndicator == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            return new PassCodeBinding((LinearLayout) rootView, layoutPassCodeKeyBinding, passCodeIndicator,
                    tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
