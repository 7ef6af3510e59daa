/*
 * Receiving side of the lite SDK info interface. Code 1 replies with getLiteSdkVersion written as
 * a return value, code 2 replies with getAdapterCreator written as an interface, and other codes
 * return false. asInterface turns any binder into a LiteSdkInfo.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.client.AdapterCreator;
import app.ads.client.BinderStub;
import app.ads.client.ParcelCodec;

public abstract class LiteSdkInfoStub extends BinderStub implements LiteSdkInfo {
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        // A null binder gives null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        // A binder in this process yields its local object directly; any other binder is wrapped
        // in a LiteSdkInfoProxy.
        if (queryLocalInterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo) queryLocalInterface;
        }
        return new LiteSdkInfoProxy(iBinder);
    }

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override // app.ads.client.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            // The no-exception marker goes before the result, matching the order the caller reads
            // the reply in.
            parcel2.writeNoException();
            ParcelCodec.writeReturnValue(parcel2, liteSdkVersion);
            return true;
        }
        if (i != 2) {
            return false;
        }
        AdapterCreator adapterCreator = getAdapterCreator();
        parcel2.writeNoException();
        ParcelCodec.writeInterface(parcel2, adapterCreator);
        return true;
    }
}
