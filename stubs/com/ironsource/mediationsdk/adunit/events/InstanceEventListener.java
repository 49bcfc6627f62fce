// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class InstanceEventListener {
    public final AdUnitEventTracker tracker;

    public InstanceEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
