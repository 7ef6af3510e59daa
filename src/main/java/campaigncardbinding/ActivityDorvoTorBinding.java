/*
 * Binds activity_dorvo_tor's toolbar and campaign frame to typed final fields, and also serves as
 * a ToolbarHostActivity by handing out that toolbar through getToolbar. inflate builds the tree,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up the toolbar
 * and then the frame, and returns a new instance.
 */
package campaigncardbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.toolbar.ToolbarHostActivity;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_dorvo_tor: the toolbar and the container that hosts the campaign card flow (DorvoTorActivity).
 */
public final class ActivityDorvoTorBinding implements ViewBinding, ToolbarHostActivity {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final FrameLayout frameLayoutObvoTraCampaign;

    public ActivityDorvoTorBinding(
            @NonNull LinearLayout rootView,
            @NonNull MainToolbar toolBar,
            @NonNull FrameLayout frameLayoutObvoTraCampaign
    ) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.frameLayoutObvoTraCampaign = frameLayoutObvoTraCampaign;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    /**
     * Satisfies ToolbarHostActivity with the bound toolbar, so code holding the binding as that
     * interface reaches the same MainToolbar as toolBar.
     */
    @Override @NonNull public MainToolbar getToolbar() { return toolBar; }

    @NonNull
    public static ActivityDorvoTorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDorvoTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; adding to it is the separate step below and
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dorvo_tor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ActivityDorvoTorBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return; id then still holds the lookup that
        // failed, so the throw reports, for example, R.id.toolBar's name when the toolbar is
        // absent.
        missingId: {
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.frameLayoutObvoTraCampaign;
            FrameLayout frameLayoutObvoTraCampaign = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutObvoTraCampaign == null) {
                break missingId;
            }
            return new ActivityDorvoTorBinding((LinearLayout) rootView, toolBar, frameLayoutObvoTraCampaign);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
