// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

public interface c_2 {
    Map<String, Object> a(b_2 kind);
}
