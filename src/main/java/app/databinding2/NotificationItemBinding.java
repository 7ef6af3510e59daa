/*
 * Binds one notification row's layout to typed fields. inflate builds the row, and bind looks up
 * its container, date and title under the root. bind returns a binding only when all three exist.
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

/**
 * One notification row: its container, date and title.
 */
public final class NotificationItemBinding implements ViewBinding {
    /**
     * bind casts the row's root to FrameLayout after it finds the three children, so the layout's
     * top element must be a FrameLayout.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout llContainer;
    @NonNull public final AppCompatTextView tvDate;
    @NonNull public final AppCompatTextView tvTitle;

    public NotificationItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards keeps the inflated row as the view
        // bind receives, while a non-null parent still sets its layout parameters.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so the first absent id in that order is the one reported.
        // For example, if llContainer is missing, tvDate and tvTitle are never looked up.
        missingId: {
            id = R.id.llContainer;
            // findChildViewById searches the views under rootView, so an id placed on the root
            // itself is not found and counts as missing.
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new NotificationItemBinding((FrameLayout) rootView, llContainer, tvDate, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
