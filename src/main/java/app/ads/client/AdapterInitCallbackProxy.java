/*
 * Binder proxy for IAdapterInitializationCallback that only hands the remote binder and descriptor
 * to CardDetail and defines no calls of its own.
 */
package app.ads.client;

import android.os.IBinder;

public final class AdapterInitCallbackProxy extends CardDetail implements AdapterInitCallback {
    public AdapterInitCallbackProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}
