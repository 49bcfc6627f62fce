// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class AuctionEventListener {
    public final AdUnitEventTracker tracker;

    public AuctionEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
