package app.dispatch;

import android.content.Context;

import app.permission.Permissions;

/**
 * Follow-up that ForwardingPermissionCallback posts once a permission request has finished: with
 * the camera permission granted the wrapped callback's onRetry runs (kind 8, the only kind
 * posted); otherwise the go-to-settings dialog is offered.
 */
public final class DelayedCall implements Runnable {
    public final int kind;
    public final Context context;
    public final Permissions.PermissionCallback callback;

    public DelayedCall(int kind, Context context, Permissions.PermissionCallback callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Permissions.hasPermissions(context, Permissions.PERMISSIONS)) {
            callback.onRetry();
        } else {
            Permissions.showSettingsDialog(context);
        }
    }
}
