// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class PlacementEventListener {
    public final AdUnitEventTracker tracker;

    public PlacementEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
