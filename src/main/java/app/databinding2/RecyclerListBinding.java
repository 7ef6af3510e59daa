/*
 * Holds a LinearLayout root with a RecyclerView and a toolbar, all set once by the constructor.
 * getRoot returns the LinearLayout, and the list shows nothing until the caller gives it an
 * adapter and a layout manager.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jp.velmero.core.widget.toolbar.MainToolbar;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final MainToolbar mainToolbar;

    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView,
            @NonNull MainToolbar mainToolbar) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
