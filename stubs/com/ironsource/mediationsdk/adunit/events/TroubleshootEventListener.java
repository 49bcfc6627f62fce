// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class TroubleshootEventListener {
    public final AdUnitEventTracker tracker;

    public TroubleshootEventListener(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
