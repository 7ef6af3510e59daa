/*
 * Groups a RelativeLayout root with two inner RelativeLayouts, two text views and one image, all
 * supplied ready-made by the caller; the constructor only stores them and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout layoutFirst;

    @NonNull
    public final RelativeLayout layoutSecond;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    @NonNull
    public final AppCompatImageView image;

    public ButtonPairBinding(
            @NonNull RelativeLayout root,
            @NonNull MaterialFancyButton layoutFirst,
            @NonNull MaterialFancyButton layoutSecond,
            @NonNull AppCompatImageView image,
            @NonNull RelativeLayout layoutFirstView,
            @NonNull RelativeLayout layoutSecondView,
            @NonNull AppCompatTextView textFirst,
            @NonNull AppCompatTextView textSecond
    ) {

        this.root = root;

        this.image = image;

        // The layoutFirst and layoutSecond fields are filled from the layoutFirstView and
        // layoutSecondView arguments, the RelativeLayout ones, not from the MaterialFancyButton
        // arguments of similar name.
        this.layoutFirst = layoutFirstView;

        this.layoutSecond = layoutSecondView;

        this.textFirst = textFirst;

        this.textSecond = textSecond;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
