/*
 * Reads safe-parcel fields up to the end bound: id 1 sets the major version, id 2 the minor
 * version and id 3 the string, while other ids are skipped. Absent fields keep 0 or null, and a
 * repeated id keeps its last value.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LiteSdkVersionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.n(parcel);
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id.
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.j(readInt, parcel);
            } else if (c == 2) {
                i2 = SafeParcelReader.j(readInt, parcel);
            } else if (c != 3) {
                SafeParcelReader.m(readInt, parcel);
            } else {
                str = SafeParcelReader.c(readInt, parcel);
            }
        }
        SafeParcelReader.g(n, parcel);
        return new LiteSdkVersion(i, i2, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LiteSdkVersion[i];
    }
}
