// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.a;

import org.json.JSONObject;

public class c_2 {
    private final int id;
    private final long timestamp;
    private final JSONObject data;

    public c_2(int id, long timestamp, JSONObject data) {
        this.id = id;
        this.timestamp = timestamp;
        this.data = data;
    }

    public int a() {
        return id;
    }

    public long b() {
        return timestamp;
    }

    public JSONObject c() {
        return data;
    }
}
