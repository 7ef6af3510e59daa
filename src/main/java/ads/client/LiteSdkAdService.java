/*
 * Ad loader builder that keeps only the ad listener and returns a new LiteAdLoader built with this
 * service on each createAdLoader call. Native ad listener, native options and loadAds calls are
 * ignored.
 */
package ads.client;

import app.ads.client.AdManagerRequestParcel;
import app.ads.client.EmailVerifyFragment;
import app.ads.client.NativeAdListener;
import app.ads.client.NativeAdOptionsParcel;

public final class LiteSdkAdService extends AdLoaderBuilderStub {
    public AdListener listener;

    @Override // ads.client.AdLoaderBuilderStub
    public final void setAdListener(AdListenerWrapper adListenerWrapper) {
        // Replaces any earlier listener; the latest one set is what remains stored.
        this.listener = adListenerWrapper;
    }

    @Override // ads.client.AdLoaderBuilderStub
    public final AdLoader createAdLoader() {
        return new LiteAdLoader(this);
    }

    @Override // ads.client.AdLoaderBuilderStub
    public final void setNativeAdListener(NativeAdListener nativeAdListener) {
    }

    @Override // ads.client.AdLoaderBuilderStub
    public final void setNativeAdOptions(NativeAdOptionsParcel nativeAdOptionsParcel) {
    }

    @Override // ads.client.AdLoaderBuilderStub
    public final void loadAds(String str, EmailVerifyFragment email_verify_fragment, AdManagerRequestParcel adManagerRequestParcel) {
    }
}
