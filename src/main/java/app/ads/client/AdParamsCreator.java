/*
 * Rebuilds an AdParams from a SafeParcel-format parcel. The value returned by SafeParcelReader.n
 * serves as the end position. The loop reads one int header per field and stores the field in a
 * local chosen by its id, stopping once dataPosition reaches that end. SafeParcelReader.g then
 * receives the same end, and the locals go to the AdParams constructor.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = SafeParcelReader.n(source);
        // Fields absent from the parcel keep these defaults: 0, false, or null for field 6.
        i6.a2 parcelField6 = null;
        int intField1 = 0;
        int intField8 = 0;
        boolean boolField2 = false;
        boolean boolField4 = false;
        boolean boolField7 = false;
        int intField3 = 0;
        int intField5 = 0;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // The field id sits in the low 16 bits of the header.
            switch ((char) header) {
                case 1:
                    intField1 = SafeParcelReader.j(header, source);
                    break;
                case 2:
                    boolField2 = SafeParcelReader.h(header, source);
                    break;
                // For example, a header of 0x00080003 narrows to char 3 and selects this case,
                // whatever its high 16 bits hold.
                case 3:
                    intField3 = SafeParcelReader.j(header, source);
                    break;
                case 4:
                    boolField4 = SafeParcelReader.h(header, source);
                    break;
                case 5:
                    intField5 = SafeParcelReader.j(header, source);
                    break;
                case 6:
                    parcelField6 = SafeParcelReader.b(source, header, i6.a2.CREATOR);
                    break;
                case 7:
                    boolField7 = SafeParcelReader.h(header, source);
                    break;
                case 8:
                    intField8 = SafeParcelReader.j(header, source);
                    break;
                default:
                    SafeParcelReader.m(header, source);
                    break;
            }
        }
        SafeParcelReader.g(end, source);
        // Arguments are passed in field-id order 1 through 8, not in the order the locals are
        // declared.
        return new AdParams(intField1, boolField2, intField3, boolField4, intField5, parcelField6, boolField7, intField8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdParams[size];
    }
}
