// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class j_2 {
    public final AdUnitEventTracker tracker;

    public j_2(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
