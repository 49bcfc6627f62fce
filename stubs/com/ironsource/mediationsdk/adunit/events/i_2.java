// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class i_2 {
    public final AdUnitEventTracker tracker;

    public i_2(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
