/*
 * Inflates activity_reset_password and binds its toolbar and frame in one step. There is no
 * parent-taking inflate and no bind, and the constructor is private, so inflate is the only way to
 * get an instance.
 */
package authbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * Views of activity_reset_password.xml that the password reset screen binds: its toolbar and the
 * frame the steps' fragments replace one another in.
 */
public final class ActivityResetPasswordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MainToolbar toolbar;
    @NonNull public final FrameLayout frameLayout;

    private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached anywhere until the caller adds
        // what getRoot returns.
        View root = inflater.inflate(R.layout.activity_reset_password, null, false);
        MainToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.frameLayout);
        if (toolbar == null || frameLayout == null) {
            // Both lookups run before the check; if both views are missing, the toolbar is named
            // because it is tested first.
            int id = toolbar == null ? R.id.toolbar : R.id.frameLayout;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityResetPasswordBinding((LinearLayout) root, toolbar, frameLayout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
