/*
 * Binds activity_link_card's toolbar and frame to typed final fields. inflate builds the tree,
 * attaches it to a parent only when asked, and hands the root to bind. bind looks up the toolbar
 * and then the frame, and builds the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_link_card: the toolbar and the frame LinkCardActivity swaps the link-card steps in. The root layout is a LinearLayout.
 */
public final class ActivityLinkCardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final FrameLayout frameLayout;

    public ActivityLinkCardBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolBar, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.frameLayout = frameLayout;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given for the root's layout params only; attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityLinkCardBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id left at the lookup that found
        // nothing; for example, a missing frame leaves id at R.id.frameLayout.
        missingId: {
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new ActivityLinkCardBinding((LinearLayout) rootView, toolBar, frameLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
