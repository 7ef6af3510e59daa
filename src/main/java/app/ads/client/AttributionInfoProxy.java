/*
 * Binder proxy for IAttributionInfo with two getters: code 2 returns a string and code 3 returns a
 * list. Each value is read from the reply before the reply parcel is recycled.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends CardDetail implements Request {
    public AttributionInfoProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final ArrayList getAttributionList() {
        Parcel obtain = obtainParcel();
        Parcel transactAndReadReply = transactAndReadReply(3, obtain);
        // The list is read with ParcelHelper.classLoader, so Parcelable elements in it are
        // instantiated from that loader.
        ArrayList readArrayList = transactAndReadReply.readArrayList(ParcelHelper.classLoader);
        transactAndReadReply.recycle();
        return readArrayList;
    }

    @Override
    public final String getText() {
        Parcel obtain = obtainParcel();
        Parcel transactAndReadReply = transactAndReadReply(2, obtain);
        String readString = transactAndReadReply.readString();
        transactAndReadReply.recycle();
        return readString;
    }
}
