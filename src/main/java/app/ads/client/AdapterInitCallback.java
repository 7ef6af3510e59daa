/*
 * Marker Binder interface that declares no methods beyond those of IInterface.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdapterInitCallback extends IInterface {
}
