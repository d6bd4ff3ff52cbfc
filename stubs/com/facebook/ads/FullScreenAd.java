/* Stand-in for the Audience Network SDK (no registry here serves it): what an interstitial and a
 * rewarded video share. Loading fills or fails by Network's rule; show() plays the ad through
 * showing() and leaves it no longer loaded. */
package com.facebook.ads;

public abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    private boolean loaded;
    boolean destroyed;
    private L listener;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(final LoadAdConfig config) {
        listener = config.listener;
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || config.listener == null) return;
                AdError error = Network.check(placementId);
                loaded = error == null;
                if (loaded) config.listener.onAdLoaded(FullScreenAd.this);
                else config.listener.onError(FullScreenAd.this, error);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /** Plays a loaded ad to its end, as nobody is there to close it; false when none is loaded. */
    public boolean show() {
        // The ad plays through at once with nobody watching; in the real SDK the ad opens full
        // screen and waits for the user to close it.
        if (!isAdLoaded()) return false;
        loaded = false;
        Network.post(new Runnable() {
            @Override
            public void run() {
                showing(listener);
            }
        });
        return true;
    }

    abstract void showing(L listener);

    public void destroy() {
        destroyed = true;
    }

    /** Builder and load config in one. */
    public class LoadAdConfig {
        L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
