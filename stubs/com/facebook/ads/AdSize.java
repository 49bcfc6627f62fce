// Stand-in for the com.facebook.ads SDK; loads nothing from a network.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    private AdSize() {
    }
}
