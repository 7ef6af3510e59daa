/*
 * Parcelable creator that reads fields 1 and 2 as strings, skips other ids, and builds a Clock
 * from them. Absent fields stay null, and newArray returns Clock arrays.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.n(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.c(readInt, parcel);
            } else if (c != 2) {
                SafeParcelReader.m(readInt, parcel);
            } else {
                str2 = SafeParcelReader.c(readInt, parcel);
            }
        }
        SafeParcelReader.g(n, parcel);
        // The strings are passed in field order, field 1 first, then field 2.
        return new Clock(str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Clock[i];
    }
}
