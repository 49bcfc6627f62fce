/*
 * Turns ad-unit lifecycle events into numeric event ids and sends them, with merged key-value
 * data, to an event sender. The constructor fixes the unit and source, picks the sender, fills one
 * event-to-id table per supported unit, and then builds six listener objects that each receive
 * this tracker. Callers go through reportEvent, which asks reportEventImpl for an id, drops the
 * event when the id is -1, and otherwise merges provider data with caller data into a JSON
 * payload. After release the data provider and listeners are null, so later events carry only the
 * caller's own data.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Maps event kinds from AdUnitEvent to numeric event ids for one ad unit and one source, then
 * builds and hands the event to the sender picked for that unit. Only interstitial and rewarded
 * video have id tables, so events for any other unit are never sent.
 */
public final class AdUnitEventTracker {
    /**
     * The unit decides both the sender picked in the constructor and which id table
     * reportEventImpl reads; only INTERSTITIAL and REWARDED_VIDEO match a table there.
     */
    public IronSource.AD_UNIT adUnit;
    /**
     * Selects the slot of each EventCodes pair: MEDIATION reads mediationEventId, while PROVIDER,
     * or a null source, reads providerEventId.
     */
    public AdSource adSource;
    /**
     * Listeners are built at the end of the constructor with a reference to this tracker; release
     * sets every one of them to null.
     */
    public SessionEventListener sessionListener;
    public PlacementEventListener placementListener;
    public InstanceEventListener instanceListener;
    public AuctionEventListener auctionListener;
    public AdEventListener adListener;
    public TroubleshootEventListener troubleshootListener;

    /**
     * Optional source of base event data; reportEvent skips it when null, and release sets it to
     * null.
     */
    public EventDataProvider eventDataProvider;
    /**
     * Set once in the constructor from getInstance of one of two sender classes, and left in place
     * by release.
     */
    public com.ironsource.mediationsdk.a.EventSender eventSender;
    /**
     * Keyed by event kind; a kind absent from this table is treated the same as a -1 id and is not
     * sent.
     */
    public Map<AdUnitEvent, EventCodes> interstitialCodes;
    /**
     * Read only when adUnit is REWARDED_VIDEO; an OFFERWALL tracker gets the rewarded video sender
     * but never reads this table.
     */
    public Map<AdUnitEvent, EventCodes> rewardedVideoCodes;

    public AdUnitEventTracker(IronSource.AD_UNIT adUnit, AdSource adSource, EventDataProvider eventDataProvider) {

        this.adUnit = adUnit;
        this.adSource = adSource;
        this.eventDataProvider = eventDataProvider;

        // OFFERWALL shares the rewarded video sender, and every other unit, interstitial included,
        // gets the interstitial sender. Because reportEventImpl has no OFFERWALL branch, an
        // OFFERWALL tracker still resolves every event to -1 and sends nothing.
        if (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            eventSender = com.ironsource.mediationsdk.a.RewardedVideoEventSender.getInstance();
        } else {
            eventSender = com.ironsource.mediationsdk.a.InterstitialEventSender.getInstance();
        }

        // Each EventCodes pair is (mediation id, provider id); -1 in a slot means that event is
        // not reported for that source.
        interstitialCodes = new HashMap<>();
        interstitialCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(82312, -1));
        interstitialCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(82313, -1));
        // Example: SESSION_CAPPED on a MEDIATION tracker resolves to -1 and is dropped, while a
        // PROVIDER tracker sends 2401.
        interstitialCodes.put(AdUnitEvent.SESSION_CAPPED, new EventCodes(-1, 2401));
        interstitialCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(2400, -1));
        interstitialCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(2000, -1));
        interstitialCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(2301, -1));
        interstitialCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(2300, -1));
        interstitialCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(2310, -1));
        interstitialCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(2311, -1));
        // Both slots are -1, so init success and failure are never sent for interstitial, whatever
        // the source.
        interstitialCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(-1, -1));
        interstitialCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(-1, -1));
        interstitialCodes.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventCodes(-1, 2202));
        interstitialCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(-1, 2005));
        interstitialCodes.put(AdUnitEvent.AD_CLOSED, new EventCodes(-1, 2204));
        interstitialCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(-1, 2006));
        // Example: LOAD_AD on a MEDIATION tracker yields 2001, and on a PROVIDER tracker 2002.
        interstitialCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(2001, 2002));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(2004, 2003));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(2110, 2200));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(-1, 2213));
        interstitialCodes.put(AdUnitEvent.SHOW_AD, new EventCodes(2100, 2201));
        interstitialCodes.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodes(2111, 2203));
        interstitialCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(2303, -1));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(2320, 2020));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(2321, -1));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(2322, -1));
        // Token and troubleshoot entries put the same id in both slots, so the source does not
        // change the id sent.
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(2021, 2021));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(2022, 2022));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(2023, 2023));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(82010, 82010));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(82011, 82011));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(82040, 82040));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(82041, 82041));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(82050, 82050));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(82051, 82051));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(82060, 82060));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(82061, 82061));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(82070, 82070));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(82071, 82071));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(82074, 82074));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(82075, 82075));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(82073, 82073));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(82072, 82072));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(88000, 88000));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(82317, -1));

        //RV
        rewardedVideoCodes = new HashMap<>();
        // Same (mediation, provider) layout as the interstitial table, with its own ids, e.g.
        // INIT_STARTED is 81312 here versus 82312 above; kinds such as AD_VISIBLE and AD_REWARDED
        // appear only in this table.
        rewardedVideoCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(81312, -1));
        rewardedVideoCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(81313, -1));
        rewardedVideoCodes.put(AdUnitEvent.SESSION_CAPPED, new EventCodes(-1, 1401));
        rewardedVideoCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(1400, -1));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(1300, -1));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(1302, -1));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(1301, -1));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(1310, -1));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(1311, -1));
        rewardedVideoCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(-1, -1));
        rewardedVideoCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(-1, -1));
        rewardedVideoCodes.put(AdUnitEvent.AD_VISIBLE, new EventCodes(-1, 1206));
        rewardedVideoCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(-1, 1005));
        rewardedVideoCodes.put(AdUnitEvent.AD_CLOSED, new EventCodes(-1, 1203));
        rewardedVideoCodes.put(AdUnitEvent.AD_STARTED, new EventCodes(-1, 1204));
        rewardedVideoCodes.put(AdUnitEvent.AD_ENDED, new EventCodes(-1, 1205));
        rewardedVideoCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(-1, 1006));
        rewardedVideoCodes.put(AdUnitEvent.AD_REWARDED, new EventCodes(-1, 1010));
        // Availability changes are sent for both sources: when it becomes true, a mediation
        // tracker sends 1111 and a provider tracker sends 1207.
        rewardedVideoCodes.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventCodes(1111, 1207));
        rewardedVideoCodes.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventCodes(1112, 1208));

        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(1000, 1001));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(1003, 1002));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_FAILED, new EventCodes(-1, 1200));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(1220, 1212));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(-1, 1213));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD, new EventCodes(1100, 1201));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD_CHANCE, new EventCodes(-1, 1209));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodes(1113, 1202));
        rewardedVideoCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(1303, -1));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(1320, 1020));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(1321, -1));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(1322, -1));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(1021, 1021));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(1022, 1022));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(1023, 1023));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodes(81010, 81010));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodes(81011, 81011));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(81040, 81040));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(81041, 81041));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(81050, 81050));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(81051, 81051));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(81060, 81060));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(81061, 81061));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(81070, 81070));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(81071, 81071));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(81074, 81074));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(81075, 81075));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventCodes(81001, 81001));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(81072, 81072));
        // These two adapter errors use the same ids, 88000 and 88001, in both tables, so the id
        // alone does not tell the two units apart.
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodes(88000, 88000));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodes(81318, 81318));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(81317, -1));

        // Built last, so each listener receives a tracker whose unit, source, sender and both
        // tables are already set.
        sessionListener = new SessionEventListener(this);
        placementListener = new PlacementEventListener(this);
        instanceListener = new InstanceEventListener(this);
        auctionListener = new AuctionEventListener(this);
        adListener = new AdEventListener(this);
        troubleshootListener = new TroubleshootEventListener(this);
    }

    /**
     * Provider data is copied first and additionalData second, so on a shared key the caller's
     * value wins. Example: provider gives {"a":1} and additionalData is {"a":2,"b":3}, so the
     * payload is {"a":2,"b":3}. The timestamp is passed through unchanged.
     */
    public final void reportEvent(AdUnitEvent eventNumber, Map<String, Object> additionalData, long timestamp) {
        int mEventId = reportEventImpl(eventNumber);
        if (-1 == mEventId) {
            return;
        }
        // A fresh map on each call, so merging never writes into the provider's map or the
        // caller's map.
        Map<String, Object> data = new HashMap<>();
        if (eventDataProvider != null) {
            // Provider data is fetched per event kind and must be a non-null map, since putAll
            // throws NullPointerException on null.
            data.putAll(eventDataProvider.getEventData(eventNumber));
        }
        // Null or empty additionalData is skipped, leaving only the provider data, or an empty
        // payload after release.
        if (additionalData != null && !additionalData.isEmpty()) {
            data.putAll(additionalData);
        }

        // The event carries the resolved numeric id, not the enum value.
        com.ironsource.mediationsdk.a.Event eventToSend = new com.ironsource.mediationsdk.a.Event(mEventId, timestamp, new JSONObject(data));
        eventSender.sendEvent(eventToSend);
    }

    /**
     * Picks the table that matches adUnit, then the slot that matches adSource. Returns -1 when
     * the unit has no table, the kind is missing, the slot holds -1, or anything throws.
     */
    private int reportEventImpl(AdUnitEvent eventNumber) {
        int dataToReport = -1;
        try {
            // The containsKey guard keeps get from returning null; a missing kind leaves the
            // result at -1.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(eventNumber)) {
                //ISA
                EventCodes codes = interstitialCodes.get(eventNumber);
                // Any source other than MEDIATION, including null, takes the provider id.
                dataToReport = !AdSource.MEDIATION.equals(adSource) ? codes.providerEventId : codes.mediationEventId;
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedVideoCodes.containsKey(eventNumber)) {
                EventCodes codes = rewardedVideoCodes.get(eventNumber);
                dataToReport = !AdSource.MEDIATION.equals(adSource) ? codes.providerEventId : codes.mediationEventId;
            }

        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller sees -1 and drops the event
            // instead of failing.
            e.printStackTrace();
        }
        return dataToReport;
    }

    /**
     * Clears the data provider and the six listeners only. adUnit, adSource, the sender and both
     * tables stay, so reportEvent still resolves ids and sends events afterwards, just without
     * provider data.
     */
    public final void release() {
        eventDataProvider = null;
        instanceListener = null;
        auctionListener = null;
        sessionListener = null;
        placementListener = null;
        adListener = null;
        troubleshootListener = null;
    }

    /**
     * The pair of ids for one event kind, one per source; -1 in a slot marks that the kind is not
     * reported for that source.
     */
    public final class EventCodes {
        public int mediationEventId; // holds mediation entity event number
        public int providerEventId; // holds provider entity event number

        public EventCodes(int mediationEventId, int providerEventId) {
            this.mediationEventId = mediationEventId;
            this.providerEventId = providerEventId;
        }
    }

    /**
     * Only MEDIATION is tested for in reportEventImpl; every other value reads the provider slot.
     */
    public enum AdSource {
        MEDIATION, PROVIDER
    }
}
