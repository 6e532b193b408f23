/* Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): no ad ever loads. */
package com.google.android.gms.ads.formats;

/** A loaded native ad; the stand-in never creates one. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
