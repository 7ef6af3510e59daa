/*
 * Wraps a FrameLayout root and the MKLoader spinner inside it, both from the constructor. getRoot
 * returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tuyenmonkey.mkloader.MKLoader;

public final class LoaderBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final MKLoader loader;

    public LoaderBinding(
            @NonNull FrameLayout root,
            @NonNull MKLoader loader
    ) {
        this.root = root;
        this.loader = loader;
    }

    /**
     * Returns the FrameLayout, not the loader itself.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
