// Stand-in for the com.google.android.gms.ads SDK; loads nothing from a network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
