/*
 * Client proxy that sends transaction 1 with an empty request and reads the description as a
 * string from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.client.BinderProxy;

public final class MuteThisAdReasonProxy extends BinderProxy implements MuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override // ads.client.MuteThisAdReason
    public final String getDescription() throws RemoteException {
        Parcel reply = transactForReply(1, obtainParcel());
        String readString = reply.readString();
        // The reply is recycled only after the string has been read from it.
        reply.recycle();
        return readString;
    }
}
