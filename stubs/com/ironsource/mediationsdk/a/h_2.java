// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.a;

public final class h_2 extends b_2 {
    private static final h_2 INSTANCE = new h_2();

    private h_2() {
    }

    public static h_2 d() {
        return INSTANCE;
    }
}
