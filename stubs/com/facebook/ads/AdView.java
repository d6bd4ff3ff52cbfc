/* Stand-in for the Audience Network SDK (no registry here serves it): a banner view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || config.listener == null) return;
                // Whether the ad fills depends only on Network.check's id rule, not on an ad
                // server as in the real SDK.
                AdError error = Network.check(placementId);
                if (error == null) config.listener.onAdLoaded(AdView.this);
                else config.listener.onError(AdView.this, error);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /** Builder and load config in one. */
    public static class AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
