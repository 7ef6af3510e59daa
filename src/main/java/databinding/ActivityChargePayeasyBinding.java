/*
 * Binds activity_charge_payeasy's frame and toolbar to typed final fields. inflate builds the
 * tree, attaches it only on request, and passes the root to bind. bind looks up the frame before
 * the toolbar, then either returns a new instance or throws naming the view not found.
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
 * View binding for activity_charge_payeasy: the toolbar and the frame that ChargePayeasyActivity
 * swaps the input and confirm steps into.
 */
public final class ActivityChargePayeasyBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout mFrameLayoutChargePayEasy;
    @NonNull public final MainToolbar toolBar;

    public ActivityChargePayeasyBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout mFrameLayoutChargePayEasy, @NonNull MainToolbar toolBar) {
        this.rootView = rootView;
        this.mFrameLayoutChargePayEasy = mFrameLayoutChargePayEasy;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargePayeasyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargePayeasyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given for the root's layout params only; attaching is done below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_charge_payeasy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargePayeasyBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return below and lands on the throw, with id left at the failed
        // lookup.
        missingId:
        {
            // The frame is checked first, so when both views are missing the message names
            // mFrameLayoutChargePayEasy.
            id = R.id.mFrameLayoutChargePayEasy;
            FrameLayout mFrameLayoutChargePayEasy = ViewBindings.findChildViewById(rootView, id);
            if (mFrameLayoutChargePayEasy == null) {
                break missingId;
            }
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new ActivityChargePayeasyBinding((LinearLayout) rootView, mFrameLayoutChargePayEasy, toolBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
