// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

public interface EventDataProvider {
    Map<String, Object> getEventData(AdUnitEvent kind);
}
