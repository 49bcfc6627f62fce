// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.a;

public final class InterstitialEventSender extends EventSender {
    private static final InterstitialEventSender INSTANCE = new InterstitialEventSender();

    private InterstitialEventSender() {
    }

    public static InterstitialEventSender getInstance() {
        return INSTANCE;
    }
}
