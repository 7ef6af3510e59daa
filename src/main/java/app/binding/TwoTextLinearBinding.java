/*
 * Keeps a LinearLayout root and two text views supplied by the caller, exposing the root through
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Both text arguments share a type, so swapping them still compiles; each is stored in the
     * field of the same name.
     */
    public TwoTextLinearBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText
    ) {

        this.root = root;

        this.firstText = firstText;

        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
