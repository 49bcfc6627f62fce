// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.a;

public final class RewardedVideoEventSender extends EventSender {
    private static final RewardedVideoEventSender INSTANCE = new RewardedVideoEventSender();

    private RewardedVideoEventSender() {
    }

    public static RewardedVideoEventSender getInstance() {
        return INSTANCE;
    }
}
