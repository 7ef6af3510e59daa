package app.dispatch;

import android.content.Context;

import app.permission.Permissions;

/**
 * Follow-up that DelayedRequestCallback posts once a permission request has finished: with the
 * camera permission granted the rationale callback goes on (kind 5, the only kind posted);
 * otherwise the go-to-settings dialog is offered.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Context context;
    public final Permissions.RationaleCallback callback;

    public DelayedAction(int kind, Context context, Permissions.RationaleCallback callback) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Permissions.hasPermissions(context, Permissions.PERMISSIONS)) {
            callback.onConfirm();
        } else {
            Permissions.showSettingsDialog(context);
        }
    }
}
