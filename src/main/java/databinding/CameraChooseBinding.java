package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_camera_choose: the camera, gallery and cancel choices of the image
 * source dialog. CameraDialogFragment looks the views up itself.
 */
public final class CameraChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvCamera;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvGallery;

    public CameraChooseBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView tvCamera, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvGallery) {
        this.rootView = rootView;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
        this.tvGallery = tvGallery;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
