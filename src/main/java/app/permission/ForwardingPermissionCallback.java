/*
 * Wraps another permission callback: results and failures pass straight through, while a retry is
 * deferred by 500 ms through a Handler that runs a DelayedCall holding the activity and the
 * wrapped callback.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;

import jp.velmero.library.webview.WebViewActivity;

import app.dispatch.DelayedCall;

import app.permission.Permissions.PermissionCallback;

public final class ForwardingPermissionCallback implements PermissionCallback {
    public final Context context;
    public final PermissionCallback callback;

    public ForwardingPermissionCallback(WebViewActivity activity, PermissionCallback callback) {
        this.context = activity;
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        new Handler().postDelayed(new DelayedCall(8, context, callback), 500L);
    }

    @Override
    public void onResult(String s, boolean z) {
        callback.onResult(s, z);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
