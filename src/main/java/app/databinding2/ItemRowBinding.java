/*
 * Holds the five views of a row with a LinearLayout root: a close image button, a plain TextView
 * and two AppCompatTextViews. The constructor sets each once, and getRoot returns the
 * LinearLayout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView tvPrimary;

    @NonNull
    public final AppCompatTextView tvSecondary;

    /**
     * tvPrimary and tvSecondary share a type, so swapping those two arguments compiles and binds
     * their texts to the wrong views.
     */
    public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose,
            @NonNull TextView textView, @NonNull AppCompatTextView tvPrimary, @NonNull AppCompatTextView tvSecondary) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.textView = textView;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
