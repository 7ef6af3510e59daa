/*
 * Inflates activity_status_register_card and wraps its root ConstraintLayout together with the
 * next button, toolbar and description text that the layout must contain. Both inflate overloads
 * lead to bind, which looks up each required view in turn. bind either builds the binding through
 * the constructor or throws a NullPointerException naming the first missing id, and getRoot
 * returns the root it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for activity_status_register_card. StatusRegisterCardActivity looks the views up itself; the layout also holds the tutorial image, which the binding does not keep.
 */
public final class ActivityStatusRegisterCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnNext;

    @NonNull
    public final MainToolbar toolBar;

    @NonNull
    public final AppCompatTextView tvDescription;

    /**
     * Stores the views as given without any lookup; bind is the path that checks they exist, so a
     * direct caller must supply matching views itself.
     */
    public ActivityStatusRegisterCardBinding(@NonNull ConstraintLayout rootView, @NonNull BottomButton btnNext, @NonNull MainToolbar toolBar, @NonNull AppCompatTextView tvDescription) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.toolBar = toolBar;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatusRegisterCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root gets no layout params from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatusRegisterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, since
        // attachToRoot is false; attaching is done by addView below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_status_register_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatusRegisterCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The labeled block gives one exit for every missing view: each failed lookup breaks out
        // with id still set to that view, so only the first missing one in the order btnNext,
        // toolBar, tvDescription is reported.
        missingId: {
            id = R.id.btnNext;
            BottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new ActivityStatusRegisterCardBinding((ConstraintLayout) rootView, btnNext, toolBar, tvDescription);
        }
        // getResourceName turns the numeric id into its full resource name, of the form
        // package:id/toolBar, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
