/*
 * Stores a RelativeLayout root and three text views in argument order, and returns the root from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * All three text arguments share one type, so the compiler accepts them in any order; the
     * first becomes firstText, the second secondText and the third thirdText.
     */
    public ThreeTextBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText
    ) {

        this.root = root;

        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
