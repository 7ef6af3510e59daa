/*
 * Binds a notification dialog layout: a close image button plus title, date and content text
 * views, all under a LinearLayout root. inflate loads dialog_importance_notification and passes
 * the root to bind. bind checks five ids, the first only for presence, and throws a
 * NullPointerException naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * Views of dialog_importance_notification: the close button, title, date and the scrolling content.
 */
public final class DialogImportanceNotificationBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageButton ibClose;
    /**
     * Typed as plain TextView rather than AppCompatTextView like its siblings, so only TextView
     * methods apply.
     */
    @NonNull public final TextView tvDate;
    @NonNull public final AppCompatTextView tvNotificationContent;
    @NonNull public final AppCompatTextView tvTitle;

    public DialogImportanceNotificationBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageButton ibClose,
            @NonNull TextView tvDate,
            @NonNull AppCompatTextView tvNotificationContent,
            @NonNull AppCompatTextView tvTitle
    ) {
        this.root = root;
        this.ibClose = ibClose;
        this.tvDate = tvDate;
        this.tvNotificationContent = tvNotificationContent;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull public View getRoot() { return root; }

    @NonNull
    public static DialogImportanceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImportanceNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a given parent only shapes the root's layout params, and
        // attachToParent true requires that parent to be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_importance_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static DialogImportanceNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // scrollView2 is required but not kept: bind fails without it, yet the binding exposes
            // no field for it, so callers cannot reach the scroll view through this class.
            id = R.id.scrollView2;
            // The explicit ScrollView type argument is needed because there is no assignment from
            // which to infer the generic result.
            if (ViewBindings.<ScrollView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ib_close;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tv_notification_content;
            AppCompatTextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout; another class throws ClassCastException here, after
            // all five lookups passed.
            return new DialogImportanceNotificationBinding((LinearLayout) rootView, ibClose, tvDate, tvNotificationContent, tvTitle);
        }
        // Only a break lands here, so id names the lookup that failed.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
