// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

public class h_2 {
    public final AdUnitEventTracker tracker;

    public h_2(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }
}
