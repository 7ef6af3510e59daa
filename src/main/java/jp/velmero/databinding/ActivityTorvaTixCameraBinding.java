/*
 * inflate builds the layout unattached, adds it to a parent only when asked, and hands the root to
 * bind. bind looks up the five views in a fixed order and returns a binding only when every one is
 * found. The first absent view stops the lookup with a NullPointerException naming its resource.
 * bind casts the root, so it must be a ConstraintLayout.
 */
package jp.velmero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

/**
 * View binding for activity_torva_tix_camera: the camera preview, the mask and hint drawn over it,
 * and the capture and close buttons.
 */
public final class ActivityTorvaTixCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ibCapture;

    @NonNull
    public final AppCompatImageButton ibClose;

    @NonNull
    public final AppCompatImageView ivMask;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final PreviewView viewFinder;

    /**
     * Public, so a binding can also be built from views already in hand, with no lookup.
     */
    public ActivityTorvaTixCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton ibCapture, @NonNull AppCompatImageButton ibClose,
            @NonNull AppCompatImageView ivMask, @NonNull AppCompatTextView tvDescription,
            @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.ibCapture = ibCapture;
        this.ibClose = ibClose;
        this.ivMask = ivMask;
        this.tvDescription = tvDescription;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTorvaTixCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTorvaTixCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root rather than the parent, while a
        // given parent still supplies its layout params.
        View root = inflater.inflate(R.layout.activity_torva_tix_camera, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTorvaTixCameraBinding bind(@NonNull View rootView) {
        int id;
        // Each break in this labelled block jumps past the return with id set to the view not
        // found.
        missingId:
        {
            id = R.id.ibCapture;
            // Searches the root's descendants, not the root itself.
            AppCompatImageButton ibCapture = ViewBindings.findChildViewById(rootView, id);
            if (ibCapture == null) {
                break missingId;
            }
            id = R.id.ibClose;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.ivMask;
            AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.viewFinder;
            PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }
            return new ActivityTorvaTixCameraBinding((ConstraintLayout) rootView, ibCapture,
                    ibClose, ivMask, tvDescription, viewFinder);
        }
        // Reached only through a break.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
