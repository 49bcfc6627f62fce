package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.a.c_2;
import com.ironsource.mediationsdk.a.d_2;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventTracker.AdSource;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class AdUnitEventTrackerTest {
    private static final com.ironsource.mediationsdk.a.b_2 ISA = d_2.d();
    private static final com.ironsource.mediationsdk.a.b_2 RV = com.ironsource.mediationsdk.a.h_2.d();

    private static AdUnitEventTracker tracker(AD_UNIT unit, AdSource source) {
        return new AdUnitEventTracker(unit, source, kind -> Map.of("p", 1, "k", "provider"));
    }

    private static c_2 reportOne(com.ironsource.mediationsdk.a.b_2 sender, AdUnitEventTracker t, b_2 kind) {
        int isa = ISA.getEvents().size();
        int rv = RV.getEvents().size();
        t.reportEvent(kind, Map.of("c", 2, "k", "caller"), 42L);
        assertEquals(isa + (sender == ISA ? 1 : 0), ISA.getEvents().size());
        assertEquals(rv + (sender == RV ? 1 : 0), RV.getEvents().size());
        List<c_2> sent = sender == null ? List.of() : sender.getEvents();
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private static void assertMerged(c_2 event, int id) throws Exception {
        JSONObject data = event.c();
        assertEquals(id, event.a());
        assertEquals(42L, event.b());
        assertEquals(3, data.length());
        assertEquals(1, data.getInt("p"));
        assertEquals(2, data.getInt("c"));
        assertEquals("caller", data.getString("k"));
    }

    @Test
    public void interstitialLoadSuccessUsesIdOfSourceAndMergesData() throws Exception {
        assertMerged(reportOne(ISA, tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION), b_2.LOAD_AD_SUCCESS), 2004);
        assertMerged(reportOne(ISA, tracker(AD_UNIT.INTERSTITIAL, AdSource.PROVIDER), b_2.LOAD_AD_SUCCESS), 2003);
    }

    @Test
    public void rewardedVideoGoesToItsOwnSender() throws Exception {
        assertMerged(reportOne(RV, tracker(AD_UNIT.REWARDED_VIDEO, AdSource.MEDIATION), b_2.LOAD_AD_SUCCESS), 1003);
    }

    @Test
    public void initSuccessAndBannerSendNothing() {
        reportOne(null, tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION), b_2.INIT_SUCCESS);
        reportOne(null, tracker(AD_UNIT.REWARDED_VIDEO, AdSource.PROVIDER), b_2.INIT_SUCCESS);
        for (AdSource source : AdSource.values()) {
            AdUnitEventTracker banner = tracker(AD_UNIT.BANNER, source);
            for (b_2 kind : b_2.values()) {
                reportOne(null, banner, kind);
            }
        }
    }

    @Test
    public void afterReleaseEventsCarryCallerDataOnly() throws Exception {
        AdUnitEventTracker t = tracker(AD_UNIT.INTERSTITIAL, AdSource.MEDIATION);
        t.release();
        c_2 event = reportOne(ISA, t, b_2.LOAD_AD);
        assertEquals(2001, event.a());
        assertEquals(2, event.c().length());
        assertEquals(2, event.c().getInt("c"));
        assertEquals("caller", event.c().getString("k"));
    }
}
