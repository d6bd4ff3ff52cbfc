/* Stand-in for the Audience Network SDK (no registry here serves it): SDK start-up. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Marks the SDK ready at once, whereas the real SDK starts up asynchronously.
        initialized = true;
    }
}
