/*
 * Inflates or wraps fragment_notification and exposes seven views next to the LinearLayout root:
 * an AppBarLayout, a RelativeLayout, a ViewPager2 with its CircleIndicator, a TabLayout, a
 * SwipeRefreshLayout and a ViewPager. Both inflate overloads end in bind, which searches for the
 * views one by one under the root. The binding is built only once all seven are found, and callers
 * then read the views straight off the public final fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import jp.velmero.R;
import jp.velmero.core.widget.circleIndicator.CircleIndicator;

/**
 * Views of the notifications tab: the app bar with the campaign banner pager and its indicator, the notice/push tabs and their pager inside a refresh layout.
 */
public final class FragmentNotificationBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final RelativeLayout rlCampaing;
    /**
     * A ViewPager2, unlike viewPager below, which is the older ViewPager class, and the two take
     * different adapter types.
     */
    @NonNull public final ViewPager2 viewpagerBanner;
    @NonNull public final CircleIndicator circleIndicator;
    @NonNull public final TabLayout viewPagerTab;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    /**
     * TabLayout.setupWithViewPager takes this older ViewPager type, not ViewPager2.
     */
    @NonNull public final ViewPager viewPager;

    public FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout rlCampaing, @NonNull ViewPager2 viewpagerBanner, @NonNull CircleIndicator circleIndicator, @NonNull TabLayout viewPagerTab, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.rlCampaing = rlCampaing;
        this.viewpagerBanner = viewpagerBanner;
        this.circleIndicator = circleIndicator;
        this.viewPagerTab = viewPagerTab;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootView as a View, while the public field keeps the LinearLayout type.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root gets layout params from parent, and attaching
        // follows by hand. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can read the last id tried.
        int id;
        missingId: {
            // Lookups follow field order, and a miss breaks out at once so that later ids are
            // never searched.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.rlCampaing;
            RelativeLayout rlCampaing = ViewBindings.findChildViewById(rootView, id);
            if (rlCampaing == null) {
                break missingId;
            }
            id = R.id.viewpagerBanner;
            ViewPager2 viewpagerBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerBanner == null) {
                break missingId;
            }
            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }
            // For example, a layout lacking viewPagerTab passes the first four lookups and breaks
            // here with id set to R.id.viewPagerTab. The exception names that id, and
            // refreshLayout and viewPager stay unchecked.
            id = R.id.viewPagerTab;
            TabLayout viewPagerTab = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerTab == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentNotificationBinding((LinearLayout) rootView, appBarLayout, rlCampaing, viewpagerBanner, circleIndicator, viewPagerTab, refreshLayout, viewPager);
        }
        // getResourceName gives the full package:type/entry name, so the message names the view
        // rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
