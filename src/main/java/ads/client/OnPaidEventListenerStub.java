/*
 * Receiving side of the paid event listener interface. Transaction 1 reads an AdValueParcel and
 * checks that the request is fully read, then acknowledges without passing the value on; other
 * codes return false.
 */
package ads.client;

import android.os.Parcel;

import app.ads.client.BinderStub;
import app.ads.client.ParcelCodec;

public abstract class OnPaidEventListenerStub extends BinderStub implements OnPaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override // app.ads.client.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        AdValueParcel adValue = (AdValueParcel) ParcelCodec.readParcelable(parcel, AdValueParcel.CREATOR);
        ParcelCodec.checkFullyRead(parcel);
        parcel2.writeNoException();
        return true;
    }
}
