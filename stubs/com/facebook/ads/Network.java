/* Stand-in for the Audience Network SDK (no registry here serves it): what decides a fill. A placement
 * id of the form digits_digits fills; any other gets an error. Answers come later on the main looper. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Network {
    /** Null when placementId fills, else the error that says why it does not. */
    static AdError check(String placementId) {
        // The fill depends only on the form of the id, not on any ad server.
        if (placementId != null && placementId.matches("\\d+_\\d+")) return null;
        return new AdError("no fill: placement id '" + placementId + "' is not of the form digits_digits");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
