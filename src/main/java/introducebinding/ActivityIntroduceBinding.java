/*
 * Inflates or binds the introduction screen and exposes its register button, page indicator, login
 * text and slider. Both inflate overloads end in bind. bind checks five children in a fixed order
 * and, if any is missing, throws naming the first one. The public constructor also lets a caller
 * build the binding directly from views it found itself, without any of these checks.
 */
package introducebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jp.velmero.R;
import jp.velmero.core.widget.circleIndicator.CircleIndicator;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for activity_introduce: the page slider with its indicator, the register button
 * and the login link. The slider page container must exist but is not kept.
 */
public final class ActivityIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnRegister;

    @NonNull
    public final CircleIndicator circleIndicatorIntroduce;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final ViewPager2 viewpagerSliderIntroduce;

    /**
     * Used by bind. A caller may also call it directly, in which case the slider page container is
     * never required.
     */
    public ActivityIntroduceBinding(@NonNull LinearLayout rootView,
            @NonNull BottomButton btnRegister, @NonNull CircleIndicator circleIndicatorIntroduce,
            @NonNull AppCompatTextView tvLogin, @NonNull ViewPager2 viewpagerSliderIntroduce) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.circleIndicatorIntroduce = circleIndicatorIntroduce;
        this.tvLogin = tvLogin;
        this.viewpagerSliderIntroduce = viewpagerSliderIntroduce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The parent, which must be non-null when attachToParent is true, gets
        // the view from addView below.
        View root = inflater.inflate(R.layout.activity_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroduceBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the throw below, skipping every later
        // lookup.
        missingId:
        {
            id = R.id.btnRegister;
            BottomButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }
            id = R.id.circleIndicatorIntroduce;
            CircleIndicator circleIndicatorIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicatorIntroduce == null) {
                break missingId;
            }
            // The page container is looked up only to require it. It is neither stored nor passed
            // to the constructor, so a layout without it fails to bind even though nothing here
            // uses it.
            id = R.id.constraintLayoutSliderPageIntroduce;
            LinearLayoutCompat constraintLayoutSliderPageIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutSliderPageIntroduce == null) {
                break missingId;
            }
            id = R.id.tvLogin;
            AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            // The last required view. If tvLogin is missing, the message names tvLogin, and this
            // lookup never runs.
            id = R.id.viewpagerSliderIntroduce;
            ViewPager2 viewpagerSliderIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerSliderIntroduce == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new ActivityIntroduceBinding((LinearLayout) rootView, btnRegister,
                    circleIndicatorIntroduce, tvLogin, viewpagerSliderIntroduce);
        }
        // getResourceName gives the full name, of the form package:id/tvLogin, which is then
        // appended to the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
