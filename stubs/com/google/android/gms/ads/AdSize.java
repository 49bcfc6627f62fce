// Stand-in for the com.google.android.gms.ads SDK; loads nothing from a network.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Arguments ignored, unlike the SDK.
        return new AdSize();
    }
}
