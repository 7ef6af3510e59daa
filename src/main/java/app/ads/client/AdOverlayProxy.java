/*
 * Forwards overlay activity lifecycle events across Binder to a remote IAdOverlay implementation.
 * Each method gets a request parcel from the inherited obtainParcel, writes its arguments in a
 * fixed order, and sends it under a numeric transaction code that must match the remote side's
 * numbering. Calls with no result go through transact. retrieveState and isOverlayShowing go
 * through transactAndReadReply, read the reply, then recycle it.
 */
package app.ads.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends CardDetail implements AdOverlayApi {
    /**
     * The descriptor passed to CardDetail must match the one the remote stub expects exactly.
     */
    public AdOverlayProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeParcelable(obtain, savedInstanceState);
        transact(1, obtain);
    }

    @Override
    public final void onPause() {
        Parcel obtain = obtainParcel();
        transact(4, obtain);
    }

    @Override
    public final void onResume() {
        Parcel obtain = obtainParcel();
        transact(9, obtain);
    }

    @Override
    public final void onStart() {
        Parcel obtain = obtainParcel();
        transact(7, obtain);
    }

    @Override
    public final void onRestart() {
        Parcel obtain = obtainParcel();
        transact(10, obtain);
    }

    @Override
    public final void onFinish() {
        Parcel obtain = obtainParcel();
        transact(14, obtain);
    }

    @Override
    public final void retrieveState(Bundle retrievedState) {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeParcelable(obtain, retrievedState);
        // The reply starts with an int flag. A nonzero flag means a Bundle follows, and it is read
        // into the caller's retrievedState in place; 0 leaves that Bundle untouched.
        Parcel transactAndReadReply = transactAndReadReply(6, obtain);
        if (transactAndReadReply.readInt() != 0) {
            retrievedState.readFromParcel(transactAndReadReply);
        }
        // The reply is recycled only after every read from it is done.
        transactAndReadReply.recycle();
    }

    @Override
    public final void onBackPressed() {
        Parcel obtain = obtainParcel();
        transact(5, obtain);
    }

    @Override
    public final void onUserLeaveHint() {
        Parcel obtain = obtainParcel();
        transact(8, obtain);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Parcel obtain = obtainParcel();
        // The remote side reads requestCode, resultCode and then the Intent, so reordering these
        // writes would mismatch the arguments.
        obtain.writeInt(requestCode);
        obtain.writeInt(resultCode);
        ParcelHelper.writeParcelable(obtain, data);
        transact(12, obtain);
    }

    @Override
    public final void onStop() {
        Parcel obtain = obtainParcel();
        transact(3, obtain);
    }

    @Override
    public final void onDestroy() {
        Parcel obtain = obtainParcel();
        transact(2, obtain);
    }

    @Override
    public final void setActivityView(h7.b_2 activityView) {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeObjectWrapper(obtain, activityView);
        transact(13, obtain);
    }

    @Override
    public final boolean isOverlayShowing() {
        Parcel obtain = obtainParcel();
        Parcel transactAndReadReply = transactAndReadReply(11, obtain);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean arrives as an int, so any nonzero value counts as showing. It is copied out
        // before the reply is recycled.
        boolean showing = transactAndReadReply.readInt() != 0;
        transactAndReadReply.recycle();
        return showing;
    }
}
