/* Stand-in for the Audience Network SDK (no registry here serves it): the two banner sizes, 320x50
 * and 300x250, told apart by identity. */
package com.facebook.ads;

public final class AdSize {
    /**
     * These sizes carry no width or height, unlike the SDK's AdSize, which has both.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
