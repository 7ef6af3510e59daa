/*
 * Binds activity_setting_notification. inflate creates the layout, optionally under a parent, and
 * passes the root to bind. bind finds the system switch, the transaction switch and the toolbar in
 * that order and returns them, with the root, as public final fields. Because bind either yields
 * every view or throws, code that holds a binding can use each field without null checks.
 */
package xi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * The notification settings screen: the system (portal) and transaction switches under a toolbar.
 */
public final class SettingNotificationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat swSystem;

    @NonNull
    public final SwitchCompat swTransaction;

    @NonNull
    public final MainToolbar toolBar;

    public SettingNotificationBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat swSystem,
            @NonNull SwitchCompat swTransaction, @NonNull MainToolbar toolBar) {
        this.rootView = rootView;
        this.swSystem = swSystem;
        this.swTransaction = swTransaction;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; the root is attached by addView below.
        // Passing attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_setting_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static SettingNotificationBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so when a break leaves the labeled block it still holds
        // the id that failed. For example, if swSystem is found but the second switch is not, id
        // is swTransaction.
        int id;
        missingId: {
            id = R.id.swSystem;
            SwitchCompat swSystem = ViewBindings.findChildViewById(rootView, id);
            if (swSystem == null) {
                break missingId;
            }
            id = R.id.swTransaction;
            SwitchCompat swTransaction = ViewBindings.findChildViewById(rootView, id);
            if (swTransaction == null) {
                break missingId;
            }
            id = R.id.toolBar;
            MainToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed; the cast requires the layout's root to
            // be a RelativeLayout.
            return new SettingNotificationBinding((RelativeLayout) rootView, swSystem, swTransaction, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry name, which is appended to the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
