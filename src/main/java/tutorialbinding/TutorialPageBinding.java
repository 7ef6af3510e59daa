/*
 * Holds the root, image and description views of one tutorial page. It has no inflate or bind, so
 * the only way in is the constructor, given views found elsewhere.
 */
package tutorialbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of item_tutorial_page (one tutorial page); TutorialPagerAdapter looks them up itself. */
public final class TutorialPageBinding implements ViewBinding {
    /**
     * Public here, unlike the other bindings, so the root is reachable both directly and through
     * getRoot.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView imgTutorial;
    @NonNull public final AppCompatTextView tvDescription;

    public TutorialPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgTutorial, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.imgTutorial = imgTutorial;
        this.tvDescription = tvDescription;
    }

    /**
     * Declared as View, so callers going through this method lose the ConstraintLayout type that
     * the field keeps.
     */
    @Override @NonNull public View getRoot() { return rootView; }
}
