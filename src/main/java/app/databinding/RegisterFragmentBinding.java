/*
 * Holds a RelativeLayout root and five child views behind public final fields. It has no inflate
 * or bind, so the caller must find each view and pass them in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewPager.CustomViewPager;

/** Views of fragment_register (registration pages and the three-step indicator); RegisterFragment looks them up itself. */
public final class RegisterFragmentBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final CustomViewPager registerViewPager;
    @NonNull public final AppCompatTextView tvDescriptionStep;
    @NonNull public final AppCompatTextView tvStep1;
    @NonNull public final AppCompatTextView tvStep2;
    @NonNull public final AppCompatTextView tvStep3;

    /**
     * The three step text views share a type and sit side by side, so passing them out of order
     * compiles and shows the steps in the wrong places.
     */
    public RegisterFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CustomViewPager registerViewPager, @NonNull AppCompatTextView tvDescriptionStep, @NonNull AppCompatTextView tvStep1, @NonNull AppCompatTextView tvStep2, @NonNull AppCompatTextView tvStep3) {
        this.rootView = rootView;
        this.registerViewPager = registerViewPager;
        this.tvDescriptionStep = tvDescriptionStep;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    /**
     * Returns the same RelativeLayout as the public rootView field, typed as View.
     */
    @Override @NonNull public View getRoot() { return rootView; }
}
