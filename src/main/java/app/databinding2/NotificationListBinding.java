/*
 * Gives typed access to the push notification list layout: a paged list plus an empty-state block
 * with a title and a body text. inflate creates the tree, and bind finds the four children in
 * order. bind builds the binding only if every child is present; otherwise it throws, naming the
 * first absent id. The binding sets no visibility, so choosing between the list and the empty
 * block is up to its users.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.superRecyclerView.SuperRecyclerView;

/**
 * Push tab of the notifications screen: the paged list and the text shown while it is empty.
 */
public final class NotificationListBinding implements ViewBinding {
    /**
     * Typed FrameLayout because bind casts the view it receives to that class; any other root type
     * makes bind throw ClassCastException once all the children are found.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final SuperRecyclerView rvNotifications;
    @NonNull public final LinearLayout linearLayoutEmpty;
    @NonNull public final AppCompatTextView tvTitleEmpty;
    @NonNull public final AppCompatTextView tvContentEmpty;

    public NotificationListBinding(@NonNull FrameLayout rootView, @NonNull SuperRecyclerView rvNotifications, @NonNull LinearLayout linearLayoutEmpty, @NonNull AppCompatTextView tvTitleEmpty, @NonNull AppCompatTextView tvContentEmpty) {
        this.rootView = rootView;
        this.rvNotifications = rvNotifications;
        this.linearLayoutEmpty = linearLayoutEmpty;
        this.tvTitleEmpty = tvTitleEmpty;
        this.tvContentEmpty = tvContentEmpty;
    }

    @Override @NonNull public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view unattached and without layout parameters from a container; use the
        // three-argument form to size it against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static NotificationListBinding bind(@NonNull View rootView) {
        // Holds the id being searched for, so after a break it identifies the missing child. For
        // example, with only tvContentEmpty absent, the three earlier lookups succeed and the
        // message names tvContentEmpty.
        int id;
        missingId: {
            id = R.id.rvNotifications;
            SuperRecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (rvNotifications == null) {
                break missingId;
            }
            id = R.id.linearLayoutEmpty;
            LinearLayout linearLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutEmpty == null) {
                break missingId;
            }
            id = R.id.tvTitleEmpty;
            AppCompatTextView tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleEmpty == null) {
                break missingId;
            }
            id = R.id.tvContentEmpty;
            AppCompatTextView tvContentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvContentEmpty == null) {
                break missingId;
            }
            return new NotificationListBinding((FrameLayout) rootView, rvNotifications, linearLayoutEmpty, tvTitleEmpty, tvContentEmpty);
        }
        // The message carries the resource name rather than the number, for example a
        // package:id/rvNotifications form when the list is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
