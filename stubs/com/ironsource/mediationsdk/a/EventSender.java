// Stand-in for an IronSource SDK internal; sends nothing anywhere.
package com.ironsource.mediationsdk.a;

import java.util.ArrayList;
import java.util.List;

public abstract class EventSender {
    private final List<Event> events = new ArrayList<>();

    public synchronized void sendEvent(Event event) {
        events.add(event);
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
