/*
 * Holds fixed references to the views of a screen with a ConstraintLayout root: a bottom button, a
 * toolbar and a title text view. The constructor sets each reference once and never reassigns it,
 * and getRoot hands back the ConstraintLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

import androidx.viewbinding.ViewBinding;

public final class BottomActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomButton bottomButton;

    @NonNull
    public final MainToolbar mainToolbar;

    @NonNull
    public final AppCompatTextView tvFragmentTitle;

    public BottomActionBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButton bottomButton,
            @NonNull MainToolbar mainToolbar, @NonNull AppCompatTextView tvFragmentTitle) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.mainToolbar = mainToolbar;
        this.tvFragmentTitle = tvFragmentTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ViewBinding contract asks for the outermost view, and this returns the same object
        // that was passed as rootView, so no view lookup happens here.
        return rootView;
    }

}
