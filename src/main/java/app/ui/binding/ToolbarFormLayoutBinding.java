package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * Same shape as ui.binding.main.ToolbarLayoutBinding, but a separate type; one cannot stand in for
 * the other.
 */
public final class ToolbarFormLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MainToolbar toolbar;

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
}
