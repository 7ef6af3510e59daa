/*
 * Holds a RelativeLayout root with an icon, a text label and two RelativeLayout containers exposed
 * as buttonLeft and buttonRight. The constructor takes seven arguments and stores five of them in
 * fields. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public final class DualButtonBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final RelativeLayout buttonLeft;
    @NonNull public final RelativeLayout buttonRight;
    @NonNull public final AppCompatTextView label;

    public DualButtonBinding(
            @NonNull RelativeLayout root,
            @NonNull MaterialFancyButton buttonLeft,
            @NonNull MaterialFancyButton faqButton,
            @NonNull AppCompatImageView icon,
            @NonNull RelativeLayout buttonLeftLayout,
            @NonNull RelativeLayout buttonRightLayout,
            @NonNull AppCompatTextView label
    ) {
        this.root = root;
        this.icon = icon;
        // buttonLeft and buttonRight are typed RelativeLayout. They receive the fifth and sixth
        // arguments, the two layout parameters.
        this.buttonLeft = buttonLeftLayout;
        this.buttonRight = buttonRightLayout;
        this.label = label;
    }

    /**
     * Returns the RelativeLayout root.
     */
    @Override @NonNull public final View getRoot() { return root; }
}
