/*
 * Permission callback that reacts only to the retry signal, by posting a DelayedAction that
 * carries the activity and rationale callback to run 500 ms later; results and failures are
 * ignored.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.DelayedAction;

import app.permission.Permissions.PermissionCallback;
import app.permission.Permissions.RationaleCallback;

public final class DelayedRequestCallback implements PermissionCallback {
    public final Context context;
    public final RationaleCallback callback;

    public DelayedRequestCallback(FragmentActivity activity, RationaleCallback callback) {
        this.context = activity;
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one.
        new Handler().postDelayed(new DelayedAction(5, context, callback), 500L);
    }

    @Override
    public void onResult(String s, boolean z) {
    }

    @Override
    public void onFailure() {
    }
}
