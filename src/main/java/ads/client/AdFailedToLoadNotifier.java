/*
 * Runnable that tells the listener held by the loader's service that an ad failed to load. If no
 * listener is set, nothing happens, and a RemoteException from the call is only logged as a
 * warning.
 */
package ads.client;

import android.os.RemoteException;

import app.ads.client.Logger;

public final class AdFailedToLoadNotifier implements Runnable {
    public final LiteAdLoader loader;

    public AdFailedToLoadNotifier(LiteAdLoader loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdListener adListener = this.loader.service.listener;
        if (adListener != null) {
            try {
                adListener.onAdFailedToLoad();
            } catch (RemoteException e) {
                Logger.logWarning("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
