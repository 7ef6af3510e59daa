/*
 * Immutable value holding eight request fields, written as a safe-parcel with field ids 1 to 8 in
 * constructor order. AdRequestParcelCreator reads the same ids back.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParcel extends a7.a_2 {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();

    public final String name;
    public final long timestamp;
    public final AdSizeParcel error;
    public final Bundle extras;
    public final String source;
    public final String label;
    public final String description;
    public final String detail;

    public AdRequestParcel(String name, long timestamp, AdSizeParcel error, Bundle extras, String source, String label, String description, String detail) {
        this.name = name;
        this.timestamp = timestamp;
        this.error = error;
        this.extras = extras;
        this.source = source;
        this.label = label;
        this.description = description;
        this.detail = detail;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The int returned here is handed to the closing call after all field writes. The flags
        // argument i is forwarded only to the nested AdSizeParcel in field 3.
        int k = a7.b_2.k(20293, parcel);
        a7.b_2.g(parcel, 1, this.name);
        a7.b_2.e(parcel, 2, this.timestamp);
        a7.b_2.f(parcel, 3, this.error, i);
        a7.b_2.b(parcel, 4, this.extras);
        a7.b_2.g(parcel, 5, this.source);
        a7.b_2.g(parcel, 6, this.label);
        a7.b_2.g(parcel, 7, this.description);
        a7.b_2.g(parcel, 8, this.detail);
        a7.b_2.l(k, parcel);
    }
}
