/*
 * Gives typed access to the views of the notification detail layout, so callers use fields instead
 * of id lookups. Both inflate methods build the view tree and pass its root to bind. bind finds
 * each required child by id and stops at the first one it cannot find. When every child is found,
 * bind passes them all to the constructor, and getRoot later returns the root they were found
 * under.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * Notification detail screen: toolbar, time, title, the text before and after an attachment, and the audio attachment row with its play button.
 */
public final class NotificationDetailBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final MainToolbar toolBar;
    @NonNull public final AppCompatTextView tvNotificationTime;
    @NonNull public final AppCompatTextView tvHeaderNotification;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final LinearLayout layoutAudio;
    @NonNull public final AppCompatImageView imgPlayMedia;
    @NonNull public final AppCompatTextView tvTitleAudio;
    @NonNull public final AppCompatTextView tvContentAudio;
    @NonNull public final AppCompatTextView tvContentSecond;

    /**
     * Stores the views exactly as given; only bind checks that each one exists, so a binding built
     * by calling this directly holds whatever the caller passes.
     */
    public NotificationDetailBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolBar, @NonNull AppCompatTextView tvNotificationTime, @NonNull AppCompatTextView tvHeaderNotification, @NonNull AppCompatTextView tvContent, @NonNull LinearLayout layoutAudio, @NonNull AppCompatImageView imgPlayMedia, @NonNull AppCompatTextView tvTitleAudio, @NonNull AppCompatTextView tvContentAudio, @NonNull AppCompatTextView tvContentSecond) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.tvNotificationTime = tvNotificationTime;
        this.tvHeaderNotification = tvHeaderNotification;
        this.tvContent = tvContent;
        this.layoutAudio = layoutAudio;
        this.imgPlayMedia = imgPlayMedia;
        this.tvTitleAudio = tvTitleAudio;
        this.tvContentAudio = tvContentAudio;
        this.tvContentSecond = tvContentSecond;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes do not become layout parameters, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
        // the parent instead of the inflated root, and bind needs that root; the parent still
        // supplies layout parameters. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static NotificationDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so after a break the id names the view that was
        // missing. Example: if toolBar is found and tvNotificationTime is absent, the break leaves
        // id = R.id.tvNotificationTime, and the message names that entry.
        int id;
        missingId: {
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tvNotificationTime;
            AppCompatTextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTime == null) {
                break missingId;
            }
            id = R.id.tvHeaderNotification;
            AppCompatTextView tvHeaderNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderNotification == null) {
                break missingId;
            }
            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.layoutAudio;
            LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudio == null) {
                break missingId;
            }
            id = R.id.imgPlayMedia;
            AppCompatImageView imgPlayMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayMedia == null) {
                break missingId;
            }
            id = R.id.tvTitleAudio;
            AppCompatTextView tvTitleAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAudio == null) {
                break missingId;
            }
            id = R.id.tvContentAudio;
            AppCompatTextView tvContentAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvContentAudio == null) {
                break missingId;
            }
            id = R.id.tvContentSecond;
            AppCompatTextView tvContentSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvContentSecond == null) {
                break missingId;
            }
            // The cast runs only after all nine children are found, so a layout that has every id
            // but a root other than LinearLayout fails with ClassCastException, not with the
            // NullPointerException below.
            return new NotificationDetailBinding((LinearLayout) rootView, toolBar, tvNotificationTime, tvHeaderNotification, tvContent, layoutAudio, imgPlayMedia, tvTitleAudio, tvContentAudio, tvContentSecond);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id as written in the layout.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
