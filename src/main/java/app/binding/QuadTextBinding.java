/*
 * Holds a RelativeLayout root and four text views, stored from the constructor arguments in order.
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class QuadTextBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatTextView firstText;
    @NonNull public final AppCompatTextView secondText;
    @NonNull public final AppCompatTextView thirdText;
    @NonNull public final AppCompatTextView fourthText;

    /**
     * All four text parameters share one type, so the argument position alone decides whether a
     * view becomes firstText, secondText, thirdText or fourthText.
     */
    public QuadTextBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText,
            @NonNull AppCompatTextView fourthText
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
