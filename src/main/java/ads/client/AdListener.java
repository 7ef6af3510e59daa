/*
 * Binder interface with one callback, raised when an ad fails to load.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdListener extends IInterface {
    void onAdFailedToLoad() throws RemoteException;
}
