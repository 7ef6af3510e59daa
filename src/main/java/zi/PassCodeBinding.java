/*
 * Binds a passcode screen inflated from fragment_setting_code. inflate builds the view tree and
 * hands it to bind. bind looks up the keypad, the indicator and the description in that order,
 * then wraps the keypad subtree in its own binding.
 */
package zi;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.LayoutInflater;

import jp.velmero.core.widget.viewInApp.PassCodeIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a passcode screen. layoutPassCodeKey is a nested binding rather than a view, and
 * getRoot() returns the ConstraintLayout root, not the content.
 */
public final class PassCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final app.binding.PassCodeBinding layoutPassCodeKey;

    @NonNull
    public final PassCodeIndicator passCodeIndicator;

    @NonNull
    public final AppCompatTextView tvDescription;

    public PassCodeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull app.binding.PassCodeBinding layoutPassCodeKey,
            @NonNull PassCodeIndicator passCodeIndicator,
            @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.layoutPassCodeKey = layoutPassCodeKey;
        this.passCodeIndicator = passCodeIndicator;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PassCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned root is not attached
        // anywhere yet.
        return bind(inflater.inflate(jp.velmero.R.layout.fragment_setting_code, null, false));
    }

    /** The description, the indicator and the keypad (bound as its own app.binding.PassCodeBinding) of the root. */
    @NonNull
    public static PassCodeBinding bind(@NonNull View rootView) {
        // id always holds the last id searched, and a miss stops the later lookups because
        // indicator and description stay null. For example, a missing keypad leaves id at
        // layoutPassCodeKey, and the check on description then names that id.
        int id = jp.velmero.R.id.layoutPassCodeKey;
        View pad = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        PassCodeIndicator indicator = null;
        AppCompatTextView description = null;
        if (pad != null) {
            id = jp.velmero.R.id.passCodeIndicator;
            indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        }
        if (indicator != null) {
            id = jp.velmero.R.id.tvDescription;
            description = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        }
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // pad is non-null here, because description can only be set after pad and indicator were
        // found; the cast needs a ConstraintLayout root.
        return new PassCodeBinding((ConstraintLayout) rootView, app.binding.PassCodeBinding.bind(pad), indicator, description);
    }
}
