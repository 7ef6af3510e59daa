/*
 * Holds a LinearLayout root and a FrameLayout inside it. getRoot() returns the root; the
 * constructor only stores the two references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearFrameBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * A FrameLayout inside the root, separate from it.
     */
    @NonNull
    public final FrameLayout containerHolder;

    public LinearFrameBinding(@NonNull LinearLayout root, @NonNull FrameLayout containerHolder) {
        this.rootView = root;
        this.containerHolder = containerHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
