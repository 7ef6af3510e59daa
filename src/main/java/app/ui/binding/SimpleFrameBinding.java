/*
 * Holds a RelativeLayout root and a FrameLayout inside it. getRoot() returns the root; the
 * constructor only stores what it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SimpleFrameBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * A FrameLayout inside the root, separate from rootView.
     */
    @NonNull
    public final FrameLayout fContainerHolder;

    public SimpleFrameBinding(@NonNull RelativeLayout root, @NonNull FrameLayout fContainerHolder) {
        this.rootView = root;
        this.fContainerHolder = fContainerHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
