// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.a;

import org.json.JSONObject;

/**
 * Keeps the id, timestamp and JSON object it is given and returns them unchanged.
 */
public class Event {
    private final int id;
    private final long timestamp;
    private final JSONObject data;

    public Event(int id, long timestamp, JSONObject data) {
        this.id = id;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int getEventId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONObject getData() {
        return data;
    }
}
