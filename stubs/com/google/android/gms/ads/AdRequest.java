/*
 * Stand-in for the ad SDK's AdRequest, which no reachable registry serves. It holds only the
 * members that MainActivity calls and asks no ad server for anything.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
