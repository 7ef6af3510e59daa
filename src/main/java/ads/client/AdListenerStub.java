/*
 * Receiving side of the ad listener Binder interface. onTransact decodes each incoming transaction
 * code and forwards it to the delegate held by the AdListenerWrapper subclass. Codes 1 and 4 to 8
 * call a delegate method when a delegate is set, and code 8 first reads a parcelable argument and
 * converts it with toError. Codes 2 and 3 are acknowledged without any callback, and other codes
 * return false. Every handled code writes a no-exception header to the reply.
 */
package ads.client;

import android.os.Parcel;

import app.ads.client.BinderStub;
import app.ads.client.ParcelCodec;

public abstract class AdListenerStub extends BinderStub implements AdListener {
    public AdListenerStub() {
        // Remote callers must use this descriptor string to reach the stub.
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override // app.ads.client.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                // The cast requires the concrete object to be an AdListenerWrapper. If its
                // delegate is null, the transaction is still acknowledged but nothing is
                // forwarded.
                AdListenerWrapper adListenerWrapper = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate = adListenerWrapper.delegate;
                if (adListenerDelegate != null) {
                    adListenerDelegate.c();
                    break;
                }
                break;
            case 2:
                // Code 2 consumes its single int argument and checks that the request was fully
                // read, but the value is not passed anywhere.
                parcel.readInt();
                ParcelCodec.checkFullyRead(parcel);
                break;
            case 3:
                break;
            case 4:
                AdListenerWrapper adListenerWrapper4 = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate4 = adListenerWrapper4.delegate;
                if (adListenerDelegate4 != null) {
                    adListenerDelegate4.f();
                    break;
                }
                break;
            case 5:
                AdListenerWrapper adListenerWrapper5 = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate5 = adListenerWrapper5.delegate;
                if (adListenerDelegate5 != null) {
                    adListenerDelegate5.g();
                    break;
                }
                break;
            case 6:
                AdListenerWrapper adListenerWrapper6 = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate6 = adListenerWrapper6.delegate;
                if (adListenerDelegate6 != null) {
                    adListenerDelegate6.b();
                    break;
                }
                break;
            case 7:
                AdListenerWrapper adListenerWrapper7 = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate7 = adListenerWrapper7.delegate;
                if (adListenerDelegate7 != null) {
                    adListenerDelegate7.e();
                    break;
                }
                break;
            case 8:
                // The argument is read and checked before the delegate is looked up, so the parcel
                // check runs even when no delegate is set.
                AdSizeParcel adSizeParcel = (AdSizeParcel) ParcelCodec.readParcelable(parcel, AdSizeParcel.CREATOR);
                ParcelCodec.checkFullyRead(parcel);
                AdListenerWrapper adListenerWrapper8 = (AdListenerWrapper) this;
                e6.c_2 adListenerDelegate8 = adListenerWrapper8.delegate;
                if (adListenerDelegate8 != null) {
                    adListenerDelegate8.d(adSizeParcel.toError());
                    break;
                }
                break;
            // Returning false tells the Binder base class that the code is not handled here.
            default:
                return false;
        }
        // Every handled code reaches this line through break, so the caller always gets a reply
        // with no exception marked in it.
        parcel2.writeNoException();
        return true;
    }
}
