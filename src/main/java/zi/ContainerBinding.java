/*
 * Holds a LinearLayout root with a FrameLayout container and a MainToolbar, stored as given by the
 * constructor.
 */
package zi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import jp.velmero.core.widget.toolbar.MainToolbar;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MainToolbar toolbar;

    public ContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull MainToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer LinearLayout, not container, so content meant for the frame must be
        // added through container.
        return rootView;
    }

}
