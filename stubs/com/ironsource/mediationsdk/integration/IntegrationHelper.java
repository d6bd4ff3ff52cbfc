/* Stand-in for the ironSource mediation SDK (no registry here serves it): only logs. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        // Only logs one debug line; the real ironSource helper checks the adapters and setup and
        // logs what it finds.
        Log.d("IntegrationHelper", "stand-in SDK: nothing to validate for " + activity);
    }
}
