/*
 * Binds the phone-change container layout, a FrameLayout root with one inner FrameLayout. Both
 * inflate overloads end in bind, which checks that the inner frame exists before it builds the
 * binding. A caller that already holds an inflated view can call bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

/**
 * The phone change container: its steps are added as child fragments into frameLayoutSettingPhone.
 */
public final class FragmentSettingPhoneContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayoutSettingPhone;

    public FragmentSettingPhoneContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayoutSettingPhone) {
        this.rootView = rootView;
        this.frameLayoutSettingPhone = frameLayoutSettingPhone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingPhoneContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like passing no parent and no attachment: the root stays detached, and its
        // layout attributes are not applied as params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingPhoneContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it. Attachment is done
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_phone_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static FragmentSettingPhoneContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block. That skips the return and falls to the
        // throw, with id still set to the lookup that failed.
        missingId: {
            id = R.id.frameLayoutSettingPhone;
            FrameLayout frameLayoutSettingPhone = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutSettingPhone == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout.
            return new FragmentSettingPhoneContainerBinding((FrameLayout) rootView, frameLayoutSettingPhone);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
