/*
 * Stores a LinearLayout root, its only field, and returns it from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class FourImageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Callers must still supply four non-null image views alongside the root to construct it.
     */
    public FourImageBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull AppCompatImageView thirdImage,
            @NonNull AppCompatImageView fourthImage
    ) {

        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
