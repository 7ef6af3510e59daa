/*
 * Inflates toolbar_form_layout, or wraps a given root, and exposes its MainToolbar and content
 * FrameLayout. inflate creates the tree detached, attaches it only if asked, then calls bind. bind
 * looks up contentFrame, then toolbar, and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

import jp.velmero.core.widget.toolbar.MainToolbar;

public final class ToolbarFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MainToolbar toolbar;

    /**
     * The third argument is stored as toolbar. contentFrame comes second, matching the order in
     * which bind resolves the two views.
     */
    public ToolbarFormLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull MainToolbar toolbarMain) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbarMain;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_form_layout, parent, false);
        // A true attachToParent needs a non-null parent; the one-argument overload never sets it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ToolbarFormLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // contentFrame is checked first, so when both views are absent the exception names
            // contentFrame.
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ToolbarFormLayoutBinding((LinearLayout) rootView, contentFrame, toolbar);
        }
        // The id left over from the failed lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
