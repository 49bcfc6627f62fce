// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class SessionEventListener {
    public final AdUnitEventTracker tracker;

    public SessionEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
