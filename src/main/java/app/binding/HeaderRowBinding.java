/*
 * Holds a header row: a RelativeLayout root, a left text view, a title text view and three
 * separator views. Each argument is stored in the field of the same position, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class HeaderRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    /**
     * tvLeftBtn is an AppCompatTextView, so click handling and styling go through a text view, not
     * a button.
     */
    @NonNull public final AppCompatTextView tvLeftBtn;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final View separator1;
    @NonNull public final View separator2;
    /**
     * The three separators are plain Views, so any View subclass fits here.
     */
    @NonNull public final View separator3;

    public HeaderRowBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatTextView tvLeftBtn,
            @NonNull AppCompatTextView titleText,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull View separator3
    ) {
        this.root = root;
        this.tvLeftBtn = tvLeftBtn;
        this.titleText = titleText;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
