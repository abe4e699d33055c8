// Stand-in for the ads library's ad request: built by its Builder and handed to AdView.loadAd,
// which fetches nothing, so the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
