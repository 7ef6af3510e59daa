package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import jp.velmero.core.widget.circleIndicator.CircleIndicator;
import jp.velmero.core.widget.viewInApp.BottomButton;

/** Views of fragment_tutorial (registration tutorial); TutorialFragment looks them up itself. Its page listener names the button tvNext as button. */
public final class TutorialBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final CircleIndicator circleIndicator;
    @NonNull public final BottomButton tvNext;
    /** tvNext, as TutorialPageChangeListener names it. */
    @NonNull public final BottomButton button;
    @NonNull public final ViewPager2 viewPager;

    public TutorialBinding(@NonNull ConstraintLayout rootView, @NonNull CircleIndicator circleIndicator, @NonNull BottomButton tvNext, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.circleIndicator = circleIndicator;
        this.tvNext = tvNext;
        this.button = tvNext;
        this.viewPager = viewPager;
    }

    @Override @NonNull public View getRoot() { return rootView; }
}
