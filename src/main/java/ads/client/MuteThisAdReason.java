/*
 * Binder interface with one remote call that returns a description string.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdReason extends IInterface {
    String getDescription() throws RemoteException;
}
