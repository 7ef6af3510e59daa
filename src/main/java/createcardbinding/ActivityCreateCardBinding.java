/*
 * Binds activity_create_card's toolbar and card frame to typed final fields. inflate builds the
 * tree, attaches it to parent only when asked, and passes the root to bind. bind looks up the
 * toolbar and then the frame, and returns a new instance.
 */
package createcardbinding;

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
 * View binding for activity_create_card: the toolbar and the container that hosts the card application flow (CreateCardActivity).
 */
public final class ActivityCreateCardBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, typed as LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final FrameLayout frameLayoutCreateCard;

    public ActivityCreateCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull MainToolbar toolBar,
            @NonNull FrameLayout frameLayoutCreateCard
    ) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.frameLayoutCreateCard = frameLayoutCreateCard;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for the root's layout params only; the explicit addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_create_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ActivityCreateCardBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Set before the lookup, so a layout with a toolbar but no card frame reports
            // R.id.frameLayoutCreateCard's resource name.
            id = R.id.frameLayoutCreateCard;
            FrameLayout frameLayoutCreateCard = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutCreateCard == null) {
                break missingId;
            }
            return new ActivityCreateCardBinding((LinearLayout) rootView, toolBar, frameLayoutCreateCard);
        }
        // getResourceName gives the full "package:type/entry" form of that id for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
