/*
 * Binds one home-screen option view to typed fields for its icon, header and description. The
 * constructor is private, so bind is the only way to create an instance. bind returns one only
 * after it finds all three children under a ConstraintLayout root. inflate is the single entry
 * point that also creates the view tree.
 */
package app.databinding2;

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
 * View binding for view_top_option: one charge button of the home screen, with its icon, title
 * and description.
 */
public final class ViewTopOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mImgIcon;

    @NonNull
    public final AppCompatTextView mTvDescription;

    @NonNull
    public final AppCompatTextView mTvHeader;

    /**
     * Private, so every instance has passed bind's lookups and holds three views that were found.
     */
    private ViewTopOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mImgIcon, @NonNull AppCompatTextView mTvDescription,
            @NonNull AppCompatTextView mTvHeader) {
        this.rootView = rootView;
        this.mImgIcon = mImgIcon;
        this.mTvDescription = mTvDescription;
        this.mTvHeader = mTvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // There is no one-argument overload, so callers without a container pass null and false.
        // Inflating unattached keeps the inflated root as the view that bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.view_top_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopOptionBinding bind(@NonNull View rootView) {
        // The id of the first view that is missing names it in the exception.
        int id;
        missingId: {
            id = R.id.mImgIcon;
            AppCompatImageView mImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (mImgIcon == null) {
                break missingId;
            }

            id = R.id.mTvDescription;
            AppCompatTextView mTvDescription = ViewBindings.findChildViewById(rootView, id);
            if (mTvDescription == null) {
                break missingId;
            }

            // Looked up last, after mTvDescription, so a layout missing both views reports only
            // mTvDescription.
            id = R.id.mTvHeader;
            AppCompatTextView mTvHeader = ViewBindings.findChildViewById(rootView, id);
            if (mTvHeader == null) {
                break missingId;
            }

            return new ViewTopOptionBinding((ConstraintLayout) rootView, mImgIcon, mTvDescription,
                    mTvHeader);
        }
        // This local String reuses the label's name; Java keeps statement labels in their own
        // namespace, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
