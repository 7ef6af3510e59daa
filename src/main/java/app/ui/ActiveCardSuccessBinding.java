/*
 * inflate builds the layout and passes its root to bind, which looks up imgCard and then
 * btnDoneSuccess among the root's views. The root itself is not looked up; it becomes the
 * binding's root as given.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_active_card_success: the activated card image and the done button of the activation success screen (ActiveCardSuccessFragment).
 */
public final class ActiveCardSuccessBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatImageView imgCard;
    @NonNull public final BottomButton btnDoneSuccess;

    public ActiveCardSuccessBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgCard,
            @NonNull BottomButton btnDoneSuccess
    ) {
        this.rootView = rootView;
        this.imgCard = imgCard;
        this.btnDoneSuccess = btnDoneSuccess;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static ActiveCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so inflate returns the new root rather
        // than the parent; when it is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_active_card_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ActiveCardSuccessBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was missing; if
        // imgCard is missing, btnDoneSuccess is never looked up.
        missingId: {
            id = R.id.imgCard;
            AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }
            id = R.id.btnDoneSuccess;
            BottomButton btnDoneSuccess = ViewBindings.findChildViewById(rootView, id);
            if (btnDoneSuccess == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new ActiveCardSuccessBinding((LinearLayout) rootView, imgCard, btnDoneSuccess);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
