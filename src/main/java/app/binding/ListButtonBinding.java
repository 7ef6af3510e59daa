/*
 * Holds a ConstraintLayout root, an inner ConstraintLayout container, a title, a RecyclerView, a
 * LinearLayoutCompat and a BottomButton, all passed in by the caller; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.velmero.core.widget.viewInApp.BottomButton;

import androidx.viewbinding.ViewBinding;

public final class ListButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * No adapter or layout manager is set in this class; whoever holds the binding configures
     * recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final BottomButton bottomButton;

    /**
     * Argument order is root, container, bar, button, title, list, which differs from the field
     * order; all six are stored unchanged.
     */
    public ListButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentContainer,
            @NonNull LinearLayoutCompat buttonBar,
            @NonNull BottomButton bottomButton,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView recyclerView
    ) {

        this.root = root;

        this.contentContainer = contentContainer;

        this.buttonBar = buttonBar;

        this.bottomButton = bottomButton;

        this.titleText = titleText;

        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
