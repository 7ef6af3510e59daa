/*
 * Holds a LinearLayout root with a content FrameLayout and a MainToolbar. inflate builds
 * toolbar_form_layout itself and fills the fields in one step, while the constructor takes views
 * the caller already has.
 */
package ui.binding.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.toolbar.MainToolbar;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MainToolbar toolbar;

    public ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull MainToolbar toolbarMain) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbarMain;
    }

    /** Inflates the toolbar-and-content layout (toolbar_form_layout: toolbar, contentFrame). */
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent, so no container layout params are applied. The views are then
        // fetched with findViewById, which also checks the root itself, and no missing-view
        // exception is raised as the bind methods elsewhere do.
        View root = inflater.inflate(jp.velmero.R.layout.toolbar_form_layout, null, false);
        return new ToolbarLayoutBinding((LinearLayout) root, root.findViewById(jp.velmero.R.id.contentFrame),
                root.findViewById(jp.velmero.R.id.toolbar));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
