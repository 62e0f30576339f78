// Stand-in for the ad service's ad request: carries nothing, built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Builds an empty request; this builder offers no options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
