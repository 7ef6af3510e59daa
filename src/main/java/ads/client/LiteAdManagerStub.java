/*
 * Ad manager that keeps only an attached listener and turns each load request into a failure.
 * loadAdRequest logs an error, posts a type 0 DispatchTask to the UI handler so the listener hears
 * onAdFailedToLoad later, and returns false. The other setters ignore their arguments, pause,
 * resume and destroy do nothing, getters return null or a fixed null spec, and loadAdWithCallback
 * neither loads nor calls back.
 */
package ads.client;

import app.ads.client.AdOptionsParcel;
import app.ads.client.Logger;
import app.ads.client.UiHandler;

public final class LiteAdManagerStub extends AdManagerStub {
    /**
     * Set by attachAdListener and read by the posted DispatchTask when it runs. While null,
     * failures go unreported.
     */
    public AdListener listener;

    @Override // ads.client.AdManagerStub
    public final void setAdWrapper(h7.b_2 wrapper) {
    }

    @Override // ads.client.AdManagerStub
    public final void setOnPaidEventListener(PaidEventListenerImpl paidEventListener) {
    }

    @Override // ads.client.AdManagerStub
    public final boolean loadAdRequest(AdRequestInfo request) {
        Logger.logError("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Because the task reads listener when it runs, a listener attached after this call but
        // before the task runs is the one notified.
        UiHandler.handler.post(new DispatchTask(this, 0));
        // False tells the caller the request was not taken up.
        return false;
    }

    @Override // ads.client.AdManagerStub
    public final void setAppEventListener(AppEventListener appEventListener) {
    }

    @Override // ads.client.AdManagerStub
    public final void setAdOptions(AdOptionsParcel d) {
    }

    @Override // ads.client.AdManagerStub
    public final void destroy() {
    }

    @Override // ads.client.AdManagerStub
    public final void setAdSizeSpec(AdSizeSpec adSizeSpec) {
    }

    @Override // ads.client.AdManagerStub
    public final AdSizeSpec getAdSizeSpec() {
        return null;
    }

    @Override // ads.client.AdManagerStub
    public final void attachAdListener(AdListenerWrapper adListener) {
        // Replaces any earlier listener; a later failure notifies only this one.
        this.listener = adListener;
    }

    @Override // ads.client.AdManagerStub
    public final AdResponseInfo getResponseInfo() {
        return null;
    }

    @Override // ads.client.AdManagerStub
    public final void setImmersiveMode(boolean z) {
    }

    @Override // ads.client.AdManagerStub
    public final void setAdEventObserver(AdEventObserver observer) {
    }

    @Override // ads.client.AdManagerStub
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override // ads.client.AdManagerStub
    public final AdVideoController getVideoController() {
        return null;
    }

    @Override // ads.client.AdManagerStub
    public final void setAdClickListener(AdClickListener clickListener) {
    }

    @Override // ads.client.AdManagerStub
    public final h7.a_2 getAdFrame() {
        return null;
    }

    @Override // ads.client.AdManagerStub
    public final void pause() {
    }

    @Override // ads.client.AdManagerStub
    public final String getAdUnitId() {
        return null;
    }

    @Override // ads.client.AdManagerStub
    public final void resume() {
    }

    @Override // ads.client.AdManagerStub
    public final void loadAdWithCallback(AdRequestInfo request, AdLoadWrapper callback) {
    }
}
