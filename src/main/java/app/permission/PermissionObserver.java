/*
 * Turns a stream of permission results into PermissionCallback calls: each emitted result becomes
 * onResult, completion of the stream becomes onRetry and an error becomes onFailure.
 */
package app.permission;

import app.rx.observer.OnceObserver;

import app.permission.Permissions.PermissionCallback;

import request.PermissionResult;

public final class PermissionObserver extends OnceObserver {
    public final PermissionCallback callback;

    public PermissionObserver(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        callback.onRetry();
    }

    @Override
    public final void onNext(Object o) {
        PermissionResult result = (PermissionResult) o;
        // Any nonzero state is reported as true.
        callback.onResult(result.name, result.state != 0);
    }

    @Override
    public final void onError(Throwable e) {
        callback.onFailure();
    }
}
