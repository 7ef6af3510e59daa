/*
 * Inflates activity_unsubscription and wraps its root ConstraintLayout after checking that the
 * nav_host_fragment container is present. inflate leads to bind, which throws a
 * NullPointerException naming the id when the container is missing, and otherwise builds a binding
 * that holds only the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * View binding for activity_unsubscription: the root that holds the nav_host_fragment the
 * unsubscription screens are shown in. The container is checked for presence only.
 */
public final class ActivityUnsubscriptionBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    public ActivityUnsubscriptionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnsubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnsubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, when asked, is done by addView,
        // so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_unsubscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnsubscriptionBinding bind(@NonNull View rootView) {
        int id = R.id.nav_host_fragment;
        // The container is looked up only to prove it exists; it is not kept in the binding.
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        return new ActivityUnsubscriptionBinding((ConstraintLayout) rootView);
    }
}
