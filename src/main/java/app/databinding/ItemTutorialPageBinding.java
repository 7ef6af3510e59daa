/*
 * Binds the image and text of one page layout, so the code that shows the pages can fill them one
 * page at a time. Each inflate call creates a new view tree and a new binding. bind resolves the
 * two children by id and throws, naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * View binding for item_tutorial_page: one page of the link-card tutorial (TutorialAdapter), its picture and text.
 */
public final class ItemTutorialPageBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView imgTutorial;
    @NonNull public final AppCompatTextView tvDescription;

    /**
     * Public; it stores the views as given, so only bind checks that both were found under the
     * root.
     */
    public ItemTutorialPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgTutorial, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.imgTutorial = imgTutorial;
        this.tvDescription = tvDescription;
    }

    /**
     * Returns a ConstraintLayout rather than the View the interface declares, so callers need no
     * cast.
     */
    @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ItemTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout params declared on the root are not resolved; the
        // three-argument overload with the real container keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below by hand, so attachToParent=true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tutorial_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemTutorialPageBinding bind(@NonNull View rootView) {
        // Holds the id being resolved so the error path can name the absent view.
        int id;
        missingId: {
            // If both views are absent, lookup stops here and only imgTutorial is reported.
            id = R.id.imgTutorial;
            AppCompatImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
            if (imgTutorial == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemTutorialPageBinding((ConstraintLayout) rootView, imgTutorial, tvDescription);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
