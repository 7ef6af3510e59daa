/*
 * Parcelable value holding major and minor version ints and a version string, written as
 * safe-parcel fields 1, 2 and 3. LiteSdkVersionCreator reads the same ids back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class LiteSdkVersion extends a7.a_2 {
    public static final Parcelable.Creator<LiteSdkVersion> CREATOR = new LiteSdkVersionCreator();

    public final int majorVersion;
    public final int minorVersion;
    public final String versionString;

    public LiteSdkVersion(int majorVersion, int minorVersion, String versionString) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.versionString = versionString;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int k = a7.b_2.k(20293, parcel);
        a7.b_2.d(parcel, 1, this.majorVersion);
        a7.b_2.d(parcel, 2, this.minorVersion);
        a7.b_2.g(parcel, 3, this.versionString);
        a7.b_2.l(k, parcel);
    }
}
