/*
 * Inflates the main_tabs layout and wraps its LinearLayout root, a bottom navigation view and a
 * CustomViewPager. inflate builds the view tree and passes it to bind, which finds each required
 * child by id. bind throws if either child is absent, so a returned binding always holds both.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.velmero.R;
import jp.velmero.core.widget.viewPager.CustomViewPager;

import androidx.viewbinding.ViewBinding;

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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which leaves adding the root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than parent, while parent still supplies LayoutParams. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.main_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static MainTabsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being searched, so after a break it names the missing
        // view. The second child is searched only once the first has been found.
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            id = R.id.viewPagerFragment;
            CustomViewPager viewPagerFragment = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFragment == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new MainTabsBinding((LinearLayout) rootView, bottomNavigationView, viewPagerFragment);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
