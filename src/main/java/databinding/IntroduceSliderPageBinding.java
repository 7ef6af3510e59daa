/*
 * Binds one intro-slider page layout: a ConstraintLayout root and five image views. inflate builds
 * the page, attaches it to the given parent if asked, and passes the root to bind. bind looks up
 * the five images one by one and either returns a binding that holds all of them or throws.
 * Callers that already hold an inflated page view can call bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

/**
 * View binding for item_introduce_slider_page, one page of the intro slider: the phone image,
 * the title image and the top, tag and bottom decorations.
 */
public final class IntroduceSliderPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgBottom;

    @NonNull
    public final AppCompatImageView imgPageIntroduce;

    @NonNull
    public final AppCompatImageView imgTag;

    @NonNull
    public final AppCompatImageView imgTitle;

    @NonNull
    public final AppCompatImageView imgTop;

    public IntroduceSliderPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgBottom, @NonNull AppCompatImageView imgPageIntroduce,
            @NonNull AppCompatImageView imgTag, @NonNull AppCompatImageView imgTitle,
            @NonNull AppCompatImageView imgTop) {
        this.rootView = rootView;
        this.imgBottom = imgBottom;
        this.imgPageIntroduce = imgPageIntroduce;
        this.imgTag = imgTag;
        this.imgTitle = imgTitle;
        this.imgTop = imgTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroduceSliderPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false lets the root take layout params suited to that
        // parent, while the explicit addView below does the attaching. So attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_introduce_slider_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroduceSliderPageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        missingId:
        {
            // Lookups run in the order imgBottom, imgPageIntroduce, imgTag, imgTitle, imgTop. If
            // both imgTag and imgTop were absent, the search stops at imgTag and the message names
            // imgTag alone.
            id = R.id.imgBottom;
            AppCompatImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgBottom == null) {
                break missingId;
            }
            id = R.id.imgPageIntroduce;
            AppCompatImageView imgPageIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (imgPageIntroduce == null) {
                break missingId;
            }
            id = R.id.imgTag;
            AppCompatImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }
            id = R.id.imgTitle;
            AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgTitle == null) {
                break missingId;
            }
            id = R.id.imgTop;
            AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; the cast requires the page's root
            // element to be a ConstraintLayout.
            return new IntroduceSliderPageBinding((ConstraintLayout) rootView, imgBottom,
                    imgPageIntroduce, imgTag, imgTitle, imgTop);
        }
        // Turns the failed id into its package:type/entry resource name, so the exception message
        // is the fixed prefix followed by that name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
