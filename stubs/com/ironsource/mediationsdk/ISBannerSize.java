// Stand-in for the com.ironsource.mediationsdk SDK; loads nothing from a network.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
