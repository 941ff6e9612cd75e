// Stand-in for the ad service's request (the mobile ads SDK is not served here): only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
