/*
 * Forwards ad-load failures from mediation adapters to an AdEventListener. Each of the three
 * callbacks a, b and c has the same body. It passes the "#008" main-thread message to z6.o_2.d,
 * logs the error's a, b and c fields, then calls onAdFailedToLoad with adError.a().
 */
package app.ads.client;

import android.os.RemoteException;

public final class MediationListenerAdapter implements l6.g_2, l6.i_2, l6.k_2 {

    public final AdEventListener listener;

    public com.google.ads.mediation.a_2 mediationAdapter;

    public g6.e_2 customAd;

    public MediationListenerAdapter(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    public final void a(e6.a_2 adError) {
        z6.o_2.d("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.a + ". ErrorMessage: " + adError.b + ". ErrorDomain: " + adError.c);
        try {
            // A RemoteException from the listener is logged and swallowed, so the adapter's
            // callback still returns normally.
            this.listener.onAdFailedToLoad(adError.a());
        } catch (RemoteException e) {
            AdLog.error(e);
        }
    }

    public final void b(e6.a_2 adError) {
        z6.o_2.d("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.a + ". ErrorMessage: " + adError.b + ". ErrorDomain: " + adError.c);
        try {
            this.listener.onAdFailedToLoad(adError.a());
        } catch (RemoteException e) {
            AdLog.error(e);
        }
    }

    public final void c(e6.a_2 adError) {
        z6.o_2.d("#008 Must be called on the main UI thread.");
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.a + ". ErrorMessage: " + adError.b + ". ErrorDomain: " + adError.c);
        try {
            this.listener.onAdFailedToLoad(adError.a());
        } catch (RemoteException e) {
            AdLog.error(e);
        }
    }
}
