/* Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): no ad ever loads. */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
