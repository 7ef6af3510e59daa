/*
 * Rebuilds an AdRequestParcel from a parcel by reading tagged fields until the position reaches
 * the end bound obtained at the start. Each header int selects a field id; ids 1 to 8 fill the
 * constructor arguments, and any other id is skipped. Fields that are absent keep their default of
 * null or 0, and a repeated id keeps its last value.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.n(parcel);
        String str = null;
        AdSizeParcel adSizeParcel = null;
        Bundle bundle = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        long j = 0;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id. For example,
            // a header of 0x00080003 selects field 3, the nested AdSizeParcel.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.c(readInt, parcel);
                    break;
                case 2:
                    j = SafeParcelReader.k(readInt, parcel);
                    break;
                case 3:
                    adSizeParcel = SafeParcelReader.b(parcel, readInt, AdSizeParcel.CREATOR);
                    break;
                case 4:
                    bundle = SafeParcelReader.a(readInt, parcel);
                    break;
                case 5:
                    str2 = SafeParcelReader.c(readInt, parcel);
                    break;
                case 6:
                    str3 = SafeParcelReader.c(readInt, parcel);
                    break;
                case 7:
                    str4 = SafeParcelReader.c(readInt, parcel);
                    break;
                // '\b' is the char with code 8, so this case is field 8, the detail string.
                case '\b':
                    str5 = SafeParcelReader.c(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.m(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.g(n, parcel);
        // The arguments follow the field ids: 1 name, 2 timestamp, 3 error, 4 extras, then 5 to 8
        // for the four remaining strings.
        return new AdRequestParcel(str, j, adSizeParcel, bundle, str2, str3, str4, str5);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed array of the requested length, filled with nulls, as the Parcelable framework
        // requires.
        return new AdRequestParcel[i];
    }
}
