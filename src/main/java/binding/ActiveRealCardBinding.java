/*
 * Binds activity_active_real_card's toolbar and frame to typed final fields. inflate builds the
 * tree, adds it to parent only when asked, and hands the root to bind. bind finds each child by id
 * and then either returns a new instance through the private constructor or throws naming the
 * missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_active_real_card: the toolbar and the frame that ActiveRealCardActivity fills with the activation steps. (The form of the activation fragment is app.ui.ActiveRealCardBinding.)
 */
public final class ActiveRealCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MainToolbar toolbar;

    @NonNull
    public final FrameLayout frameLayout;

    private ActiveRealCardBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveRealCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveRealCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root's layout params resolve against it, while attaching stays a
        // separate step; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_active_real_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveRealCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break out of this labeled block skips the return, so the throw after it runs only when
        // a lookup came back null.
        missingId: {
            id = R.id.toolbar;
            MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            return new ActiveRealCardBinding((LinearLayout) rootView, toolbar, frameLayout);
        }
        // getResourceName gives the full "package:type/entry" name, such as one ending in
        // "id/frameLayout" when the frame is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
