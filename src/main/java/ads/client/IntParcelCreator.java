/*
 * Reads safe-parcel fields until the end bound, keeping only field id 2 as the int value and
 * skipping every other id. A missing field 2 leaves the value 0, and a repeated one keeps its last
 * value.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.n(parcel);
        int i = 0;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id.
            if (((char) readInt) != 2) {
                SafeParcelReader.m(readInt, parcel);
            } else {
                i = SafeParcelReader.j(readInt, parcel);
            }
        }
        SafeParcelReader.g(n, parcel);
        return new IntParcel(i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new IntParcel[i];
    }
}
