/* Stand-in for the ironSource mediation SDK (no registry here serves it): a banner's size, told apart
 * by identity; BANNER is 320x50 dp, RECTANGLE 300x250, SMART spans the width at banner height. */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
