/*
 * Binder interface reporting a lite SDK version and an adapter creator.
 */
package ads.client;

import android.os.IInterface;

import app.ads.client.AdapterCreator;

public interface LiteSdkInfo extends IInterface {
    AdapterCreator getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
