/*
 * Receiving side of the ad load callback interface. Code 1 hands the wrapper's loaded ad to its
 * delegate, and code 2 reads an error parcelable and reports it as a load failure through the
 * delegate's MediationCallbackAdapter. Other codes return false.
 */
package ads.client;

import android.os.Parcel;

import app.ads.client.BinderStub;
import app.ads.client.MediationCallbackAdapter;
import app.ads.client.ParcelCodec;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override // app.ads.client.BinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            // The argument is read and checked before the delegate test, so a request with no
            // delegate set is still fully consumed.
            AdSizeParcel adSizeParcel = (AdSizeParcel) ParcelCodec.readParcelable(parcel, AdSizeParcel.CREATOR);
            ParcelCodec.checkFullyRead(parcel);
            AdLoadWrapper adLoadWrapper = (AdLoadWrapper) this;
            k6.b_2 adLoadDelegate = adLoadWrapper.delegate;
            if (adLoadDelegate != null) {
                e6.j_2 loadError = adSizeParcel.toError();
                ((MediationCallbackAdapter) ((com.google.ads.mediation.c_2) adLoadDelegate).b).onLoadFailed(loadError);
            }
        } else {
            AdLoadWrapper adLoadWrapper2 = (AdLoadWrapper) this;
            k6.b_2 adLoadDelegate2 = adLoadWrapper2.delegate;
            if (adLoadDelegate2 != null) {
                // Success is forwarded only when both the delegate and loadedAd are set. Otherwise
                // the call is acknowledged without any effect.
                Object obj = adLoadWrapper2.loadedAd;
                if (obj != null) {
                    adLoadDelegate2.a(obj);
                }
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
