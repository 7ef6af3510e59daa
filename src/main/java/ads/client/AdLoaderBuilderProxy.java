/*
 * Client-side proxy that turns ad loader builder calls into Binder transactions on a remote
 * object. Each setter obtains a request parcel, writes its arguments in order and sends it with a
 * fixed transaction code, without reading any result. createAdLoader sends code 1 and turns the
 * binder in the reply into an AdLoader. The codes and argument order must match what the receiving
 * stub decodes.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.client.AdManagerRequestParcel;
import app.ads.client.BinderProxy;
import app.ads.client.EmailVerifyFragment;
import app.ads.client.NativeAdListener;
import app.ads.client.NativeAdOptionsParcel;
import app.ads.client.ParcelCodec;

public final class AdLoaderBuilderProxy extends BinderProxy implements AdLoaderBuilder {
    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setAdListener(AdListenerWrapper adListenerWrapper) {
        Parcel data = obtainParcel();
        // The listener is written as an interface, so the remote side receives a binder for it.
        ParcelCodec.writeInterface(data, adListenerWrapper);
        transactVoid(2, data);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setNativeAdOptions(NativeAdOptionsParcel nativeAdOptionsParcel) {
        Parcel data = obtainParcel();
        ParcelCodec.writeParcelable(data, nativeAdOptionsParcel);
        transactVoid(6, data);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void loadAds(String str, EmailVerifyFragment email_verify_fragment, AdManagerRequestParcel adManagerRequestParcel) {
        Parcel data = obtainParcel();
        // The argument order is the string first, then the two interfaces; the receiver reads them
        // in the same order.
        data.writeString(str);
        ParcelCodec.writeInterface(data, email_verify_fragment);
        ParcelCodec.writeInterface(data, adManagerRequestParcel);
        transactVoid(5, data);
    }

    @Override // ads.client.AdLoaderBuilder
    public final void setNativeAdListener(NativeAdListener nativeAdListener) {
        Parcel data = obtainParcel();
        ParcelCodec.writeInterface(data, nativeAdListener);
        transactVoid(10, data);
    }

    @Override // ads.client.AdLoaderBuilder
    public final AdLoader createAdLoader() {
        AdLoader adLoader;
        Parcel reply = transactForReply(1, obtainParcel());
        IBinder strongBinder = reply.readStrongBinder();
        // A null binder in the reply yields a null loader rather than an error.
        if (strongBinder == null) {
            adLoader = null;
        } else {
            // If the binder lives in this process, queryLocalInterface returns the local object
            // and no marshalling is needed. Any other binder is wrapped in a new AdLoaderProxy.
            IInterface localInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if (localInterface instanceof AdLoader) {
                adLoader = (AdLoader) localInterface;
            } else {
                adLoader = new AdLoaderProxy(strongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return adLoader;
    }
}
