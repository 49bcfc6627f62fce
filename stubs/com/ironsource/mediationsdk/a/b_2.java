// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.a;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    private final List<c_2> events = new ArrayList<>();

    public synchronized void b(c_2 event) {
        events.add(event);
    }

    public synchronized List<c_2> getEvents() {
        return new ArrayList<>(events);
    }
}
