// Stand-in for the com.facebook.ads SDK; loads nothing from a network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here, unlike the SDK, which initializes Audience Network.
     */
    public static void initialize(Context context) {
    }
}
