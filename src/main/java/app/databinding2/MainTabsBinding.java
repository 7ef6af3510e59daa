package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.velmero.core.widget.viewPager.CustomViewPager;

import z2.ViewBinding;

/**
 * Holds the bottom navigation bar and the pager of one layout. Both are fixed at construction.
 */
public final class MainTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final CustomViewPager viewPagerFragment;

    public MainTabsBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigationView,
            @NonNull CustomViewPager viewPagerFragment) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.viewPagerFragment = viewPagerFragment;
    }

    /**
     * Returns the LinearLayout root, not the pager or the navigation bar.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
