/*
 * Keeps a RelativeLayout root, a RecyclerView and a BottomButton for direct field access, with
 * getRoot returning the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jp.velmero.core.widget.viewInApp.BottomButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBottomBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BottomButton bottomButton;

    /**
     * The button precedes the list in the arguments while the fields list the list first; both are
     * stored as given.
     */
    public RecyclerBottomBinding(
            @NonNull RelativeLayout root,
            @NonNull BottomButton bottomButton,
            @NonNull RecyclerView recyclerView
    ) {

        this.root = root;

        this.bottomButton = bottomButton;

        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
