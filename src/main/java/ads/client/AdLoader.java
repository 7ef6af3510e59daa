/*
 * Binder interface whose single method starts loading an ad for the given request info.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoader extends IInterface {
    void loadAd(AdRequestInfo request);
}
