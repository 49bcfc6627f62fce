// Stand-in for an IronSource SDK internal (obfuscated name); sends nothing anywhere.
package com.ironsource.mediationsdk.a;

public final class d_2 extends b_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    public static d_2 d() {
        return INSTANCE;
    }
}
