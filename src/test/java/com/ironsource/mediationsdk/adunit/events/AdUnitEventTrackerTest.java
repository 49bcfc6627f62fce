/*
 * Checks how AdUnitEventTracker routes and builds events. Interstitial events go to
 * InterstitialEventSender and rewarded-video events to RewardedVideoEventSender. The event id
 * depends on kind and ad source, the caller's data is merged over the provider's, and the given
 * timestamp is kept. Banner units and INIT_SUCCESS send nothing, and after release only the
 * caller's data remains. Each report counts both senders' events before and after, proving exactly
 * one sender gained exactly one event.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.a.Event;
import com.ironsource.mediationsdk.a.InterstitialEventSender;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventTracker.AdSource;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class AdUnitEventTrackerTest {
    /**
     * Both senders are obtained once through getInstance and reused. Each check therefore compares
     * list sizes before and after one report instead of expecting empty lists.
     */
    private static final com.ironsource.mediationsdk.a.EventSender ISA = InterstitialEventSender.getInstance();
    private static final com.ironsource.mediationsdk.a.EventSender RV = com.ironsource.mediationsdk.a.RewardedVideoEventSender.getInstance();

    private static AdUnitEventTracker tracker(AD_UNIT unit, AdSource source) {
        // Every tracker gets the same provider data whatever the kind. Its key k also appears in
        // the caller's data, which shows which side wins.
        return new AdUnitEventTracker(unit, source, kind -> Map.of("p", 1, "k", "provider"));
    }

    private static Event reportOne(com.ironsource.mediationsdk.a.EventSender sender, AdUnitEventTracker t, AdUnitEvent kind) {
        int isa = ISA.getEvents().size();
        int rv = RV.getEvents().size();
        // Caller data c=2, k="caller" and timestamp 42 are fixed, so assertMerged knows exactly
        // what to expect.
        t.reportEvent(kind, Map.of("c", 2, "k", "caller"), 42L);
        assertEquals(isa + (sender == ISA ? 1 : 0), ISA.getEvents().size());
        assertEquals(rv + (sender == RV ? 1 : 0), RV.getEvents().size());
        // With a null sender the report must have reached neither list, so null is returned.
        List<Event> sent = sender == null ? List.of() : sender.getEvents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private static void assertMerged(Event event, int id) throws Exception {
        JSONObject data = event.getData();
        assertEquals(id, event.getEventId());
        assertEquals(42L, event.getTimestamp());
        // There are three keys, not four: p, c and a single k. That k holds "caller", so on a
        // shared key the caller's data overrides the provider's.
        assertEquals(3, data.length());
        assertEquals(1, data.getInt("p"));
        assertEquals(2, data.getInt("c"));
        assertEquals("caller", data.getString("k"));
    }

    @Test
    public void interstitialLoadSuccessUsesIdOfSourceAndMergesData() throws Exception {
        // The same kind gets different ids by source: 2004 from MEDIATION, 2003 from PROVIDER.
        assertMerged(reportOne(ISA, tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION), AdUnitEvent.LOAD_AD_SUCCESS), 2004);
        assertMerged(reportOne(ISA, tracker(AD_UNIT.INTERSTITIAL, AdSource.PROVIDER), AdUnitEvent.LOAD_AD_SUCCESS), 2003);
    }

    @Test
    public void rewardedVideoGoesToItsOwnSender() throws Exception {
        // Rewarded video has its own ids: LOAD_AD_SUCCESS from MEDIATION is 1003 here, against
        // 2004 for interstitial.
        assertMerged(reportOne(RV, tracker(AD_UNIT.REWARDED_VIDEO, AdSource.MEDIATION), AdUnitEvent.LOAD_AD_SUCCESS), 1003);
    }

    @Test
    public void initSuccessAndBannerSendNothing() {
        reportOne(null, tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION), AdUnitEvent.INIT_SUCCESS);
        reportOne(null, tracker(AD_UNIT.REWARDED_VIDEO, AdSource.PROVIDER), AdUnitEvent.INIT_SUCCESS);
        // Every source and every kind is tried for banners, and none may reach either sender.
        for (AdSource source : AdSource.values()) {
            AdUnitEventTracker banner = tracker(AD_UNIT.BANNER, source);
            for (AdUnitEvent kind : AdUnitEvent.values()) {
                reportOne(null, banner, kind);
            }
        }
    }

    @Test
    public void afterReleaseEventsCarryCallerDataOnly() throws Exception {
        AdUnitEventTracker t = tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION);
        // Release drops the provider data but not reporting. LOAD_AD still goes out as 2001,
        // carrying only c and k.
        t.release();
        Event event = reportOne(ISA, t, AdUnitEvent.LOAD_AD);
        assertEquals(2001, event.getEventId());
        assertEquals(2, event.getData().length());
        assertEquals(2, event.getData().getInt("c"));
        assertEquals("caller", event.getData().getString("k"));
    }
}
