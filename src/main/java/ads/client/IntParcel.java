/*
 * Parcelable wrapping a single int, written as safe-parcel field 2 only. IntParcelCreator reads it
 * back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcel extends a7.a_2 {
    public static final Parcelable.Creator<IntParcel> CREATOR = new IntParcelCreator();
    public final int value;

    public IntParcel(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int k = a7.b_2.k(20293, parcel);
        a7.b_2.d(parcel, 2, this.value);
        a7.b_2.l(k, parcel);
    }
}
