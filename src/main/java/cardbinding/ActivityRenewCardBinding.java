/*
 * Binds activity_renew_card's frame and toolbar to typed final fields. inflate builds the tree,
 * attaches it only on request, and hands the root to bind. bind checks the frame before the
 * toolbar and throws naming the first view not found.
 */
package cardbinding;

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
 * View binding for activity_renew_card: the toolbar and the frame that holds RalmeVikFragment. The root layout is a LinearLayout.
 */
public final class ActivityRenewCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout mFrameLayoutRalmeVik;

    @NonNull
    public final MainToolbar toolBar;

    public ActivityRenewCardBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout mFrameLayoutRalmeVik,
            @NonNull MainToolbar toolBar) {
        this.rootView = rootView;
        this.mFrameLayoutRalmeVik = mFrameLayoutRalmeVik;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRenewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRenewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given for the root's layout params only; attaching is done below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_renew_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRenewCardBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return below and lands on the throw, with id left at the failed
        // lookup.
        missingId:
        {
            // The frame is looked up first, so if both views are missing the exception names
            // mFrameLayoutRalmeVik, not toolBar.
            id = R.id.mFrameLayoutRalmeVik;
            FrameLayout mFrameLayoutRalmeVik = ViewBindings.findChildViewById(rootView, id);
            if (mFrameLayoutRalmeVik == null) {
                break missingId;
            }
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new ActivityRenewCardBinding((LinearLayout) rootView, mFrameLayoutRalmeVik, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
