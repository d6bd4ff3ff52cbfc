/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): the store of
 * downloaded templates. Nothing downloads here, so it holds no local copy of any URL. */
package com.mintegral.msdk.videocommon.download;

public class j {
    private static final j INSTANCE = new j();

    public static j a() {
        return INSTANCE;
    }

    /** The local copy of the template at url, null when none was downloaded. */
    public String a(String url) {
        return null;
    }
}
