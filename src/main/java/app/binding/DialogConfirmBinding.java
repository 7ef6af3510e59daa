/*
 * Holds the five views of the confirm dialog layout and builds them from a freshly inflated or an
 * existing view tree. inflate parses the layout and hands the root to bind. bind looks up each
 * child by id in turn, and either returns a binding holding all four text views or throws as soon
 * as one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * Views of dialog_confirm: a title, a message and the cancel and accept buttons.
 */
public final class DialogConfirmBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts the root it is given to
     * RelativeLayout, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatTextView tvAccept;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvTitle;

    public DialogConfirmBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatTextView tvAccept,
            @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle
    ) {
        this.root = root;
        this.tvAccept = tvAccept;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull public View getRoot() { return root; }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while never attaching here lets the inflater give root layout params that
        // fit parent; the attach, when asked for, is done by addView below, so both overloads end
        // in the same bind call.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break out of this block leaves id holding the
        // missing view; e.g. with tvAccept found and tvCancel absent, the exception names the
        // tvCancel id and no binding is made.
        missingId: {
            id = R.id.tvAccept;
            AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogConfirmBinding((RelativeLayout) rootView, tvAccept, tvCancel, tvContent, tvTitle);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
