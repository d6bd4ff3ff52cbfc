/* Stand-in for Google Mobile Ads' AdSize (no registry here serves it): a width and a height, of which
 * the ad layer reads only the height. */
package com.google.android.gms.ads;

public final class AdSize {
    private final int height;

    public AdSize(int width, int height) {
        // The width argument is dropped, unlike the real AdSize, which keeps it.
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
