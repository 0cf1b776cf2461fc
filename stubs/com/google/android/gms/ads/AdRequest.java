// Stand-in for the Google ads SDK's ad request, which no registry serves: the ad network is not
// rebuilt, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
