// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class AdEventListener {
    public final AdUnitEventTracker tracker;

    public AdEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
