/*
 * Inflates or wraps fragment_tutorial and exposes a ViewPager2, a CircleIndicator and a
 * BottomButton beside the ConstraintLayout root. The inflate overloads hand the inflated root to
 * bind, which looks up the three views in turn. The binding is built only when all three are
 * present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import jp.velmero.R;
import jp.velmero.core.widget.circleIndicator.CircleIndicator;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_tutorial, the registration tutorial's layout, as the link-card tutorial (TutorialFragment2) names its views: indicator is circleIndicator, button is tvNext.
 */
public final class TutorialFragmentBinding implements ViewBinding {
    /**
     * Private, and getRoot returns it as ConstraintLayout, so callers need no cast for constraint
     * work.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final CircleIndicator indicator;
    @NonNull public final BottomButton button;

    public TutorialFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull CircleIndicator indicator, @NonNull BottomButton button) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.button = button;
    }

    @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the root take layout params from parent, and the attach is done
        // by hand afterwards. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static TutorialFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run viewPager, then circleIndicator, then tvNext, and the first miss breaks out
        // with id still set. For example, a layout with viewPager but no circleIndicator throws
        // naming circleIndicator, and tvNext is never searched.
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.circleIndicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.tvNext;
            BottomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new TutorialFragmentBinding((ConstraintLayout) rootView, viewPager, indicator, button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
