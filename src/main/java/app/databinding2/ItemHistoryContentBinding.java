/*
 * Inflates or wraps item_history_content and exposes seven child views beside the ConstraintLayout
 * root: two images, a header LinearLayout and four text views. Both inflate overloads end in bind,
 * which looks the views up one after another under the root and throws as soon as one is missing.
 * Callers then set images and texts through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * One row of the transaction history: an optional date header, the icon, description, time and signed amount.
 */
public final class ItemHistoryContentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView imgIfUnsettledPayment;
    @NonNull public final AppCompatImageView ivHistory;
    /**
     * bind requires this view like every other, so a row without a header must keep it in the
     * layout and hide it rather than leave it out.
     */
    @NonNull public final LinearLayout llHeader;
    @NonNull public final AppCompatTextView tvAmount;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvHistoryHeader;
    @NonNull public final AppCompatTextView tvTime;

    /**
     * Four AppCompatTextView parameters sit together, so swapping two compiles and puts, say, the
     * time where the amount should be. Match arguments by position.
     */
    public ItemHistoryContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgIfUnsettledPayment, @NonNull AppCompatImageView ivHistory, @NonNull LinearLayout llHeader, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHistoryHeader, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.imgIfUnsettledPayment = imgIfUnsettledPayment;
        this.ivHistory = ivHistory;
        this.llHeader = llHeader;
        this.tvAmount = tvAmount;
        this.tvContent = tvContent;
        this.tvHistoryHeader = tvHistoryHeader;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root as a View, while the public rootView field keeps the ConstraintLayout type.
     */
    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root still takes layout params from parent.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_history_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ItemHistoryContentBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the throw below can name it.
        int id;
        missingId: {
            // Ids are tried in field order, and the first miss ends the search.
            id = R.id.imgIfUnsettledPayment;
            AppCompatImageView imgIfUnsettledPayment = ViewBindings.findChildViewById(rootView, id);
            if (imgIfUnsettledPayment == null) {
                break missingId;
            }
            id = R.id.ivHistory;
            AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            // For example, if tvHistoryHeader is absent, the five lookups above succeed and id
            // becomes R.id.tvHistoryHeader. The break then skips tvTime, and the message names
            // tvHistoryHeader.
            id = R.id.tvHistoryHeader;
            AppCompatTextView tvHistoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryHeader == null) {
                break missingId;
            }
            id = R.id.tvTime;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemHistoryContentBinding((ConstraintLayout) rootView, imgIfUnsettledPayment, ivHistory, llHeader, tvAmount, tvContent, tvHistoryHeader, tvTime);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
