/*
 * Wraps the inflated terms screen so the activity gets typed fields for its views. Both inflate
 * methods build the layout detached and then call bind, which finds each child by id in a fixed
 * order. The constructor is public here, yet bind is what proves the views exist. A missing child
 * stops bind with a NullPointerException naming that view's resource.
 */
package termsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for activity_term_and_services: the toolbar, the terms text, the "view more" link,
 * the agree checkbox and the agree button.
 */
public final class ActivityTermAndServicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomButton btnAgree;

    @NonNull
    public final AppCompatCheckBox cbAgree;

    @NonNull
    public final MainToolbar toolBar;

    @NonNull
    public final AppCompatTextView tvTermAndServices;

    @NonNull
    public final AppCompatTextView tvViewMore;

    /**
     * Public, so a caller may pass views itself, but nothing here checks them.
     */
    public ActivityTermAndServicesBinding(@NonNull LinearLayout rootView,
            @NonNull BottomButton btnAgree, @NonNull AppCompatCheckBox cbAgree,
            @NonNull MainToolbar toolBar, @NonNull AppCompatTextView tvTermAndServices,
            @NonNull AppCompatTextView tvViewMore) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.cbAgree = cbAgree;
        this.toolBar = toolBar;
        this.tvTermAndServices = tvTermAndServices;
        this.tvViewMore = tvViewMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root's layout_* attributes are not resolved against one, and the layout
     * stays detached.
     */
    @NonNull
    public static ActivityTermAndServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermAndServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result the layout's own root, which bind expects, instead of parent.
        View root = inflater.inflate(R.layout.activity_term_and_services, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermAndServicesBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves its id in id and breaks here, so one throw covers all five views.
        // For example, if cbAgree is absent, the message names cbAgree even when later views are
        // also missing.
        missingId:
        {
            id = R.id.btnAgree;
            BottomButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }
            id = R.id.cbAgree;
            AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tvTermAndServices;
            AppCompatTextView tvTermAndServices = ViewBindings.findChildViewById(rootView, id);
            if (tvTermAndServices == null) {
                break missingId;
            }
            id = R.id.tvViewMore;
            AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ActivityTermAndServicesBinding((LinearLayout) rootView, btnAgree, cbAgree,
                    toolBar, tvTermAndServices, tvViewMore);
        }
        // The id becomes its package:type/name resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
