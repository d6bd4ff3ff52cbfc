/* Stand-in for the Audience Network SDK (no registry here serves it). */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** A destroyed ad is no longer valid. */
    public boolean isAdInvalidated() {
        // Only destroy() invalidates an ad here; the real SDK also invalidates an ad that has
        // expired.
        return destroyed;
    }

    @Override
    void showing(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
