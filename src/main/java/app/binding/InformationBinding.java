/*
 * Holds the views of the information dialog layout, built either by inflating that layout or from
 * an existing root. inflate hands the new root to bind, which finds the image, the confirm button
 * and three text views one by one in a fixed order. The binding is built only when all five turn
 * up; otherwise bind throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.velmero.R;

/**
 * Views of dialog_information: a title, an optional image, two descriptions and the confirm button.
 */
public final class InformationBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind, cast to RelativeLayout.
     */
    @NonNull public final RelativeLayout root;
    /**
     * bind treats this image view like the text views: it must be present, or binding fails before
     * any later view is looked up.
     */
    @NonNull public final AppCompatImageView imgDescriptionInformation;
    @NonNull public final AppCompatTextView tvConfirm;
    @NonNull public final AppCompatTextView tvDescriptionInformationBottom;
    @NonNull public final AppCompatTextView tvDescriptionInformationTop;
    @NonNull public final AppCompatTextView tvTitleInformation;

    public InformationBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView imgDescriptionInformation,
            @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvDescriptionInformationBottom,
            @NonNull AppCompatTextView tvDescriptionInformationTop,
            @NonNull AppCompatTextView tvTitleInformation
    ) {
        this.root = root;
        this.imgDescriptionInformation = imgDescriptionInformation;
        this.tvConfirm = tvConfirm;
        this.tvDescriptionInformationBottom = tvDescriptionInformationBottom;
        this.tvDescriptionInformationTop = tvDescriptionInformationTop;
        this.tvTitleInformation = tvTitleInformation;
    }

    @Override @NonNull public View getRoot() { return root; }

    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and always false for attaching;
        // attaching, when asked for, happens through addView, and the one-argument overload passes
        // null and false, so its root stays detached.
        View root = inflater.inflate(R.layout.dialog_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static InformationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, each storing its id first, and the first null breaks out
        // with that id; e.g. a layout without tvDescriptionInformationTop gets past the image,
        // tvConfirm and the bottom text, then fails naming tvDescriptionInformationTop.
        missingId: {
            id = R.id.imgDescriptionInformation;
            AppCompatImageView imgDescriptionInformation = ViewBindings.findChildViewById(rootView, id);
            if (imgDescriptionInformation == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvDescriptionInformationBottom;
            AppCompatTextView tvDescriptionInformationBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionInformationBottom == null) {
                break missingId;
            }
            id = R.id.tvDescriptionInformationTop;
            AppCompatTextView tvDescriptionInformationTop = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionInformationTop == null) {
                break missingId;
            }
            id = R.id.tvTitleInformation;
            AppCompatTextView tvTitleInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInformation == null) {
                break missingId;
            }
            return new InformationBinding((RelativeLayout) rootView, imgDescriptionInformation, tvConfirm, tvDescriptionInformationBottom, tvDescriptionInformationTop, tvTitleInformation);
        }
        // getResourceName turns the int id into its full resource name, so the message shows the
        // package, type and entry name rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
