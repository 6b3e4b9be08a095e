// Stand-in for Google Mobile Ads, which no registry serves here (README): the documented names,
// only the members that the app calls. Loads succeed a moment later on the main looper.
package com.google.android.gms.ads;

import java.util.List;

/** Every ad of this stand-in is a test ad, so the test device ids change nothing and are not kept. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
