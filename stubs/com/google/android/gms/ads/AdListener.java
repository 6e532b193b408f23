/* Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): no ad ever loads. */
package com.google.android.gms.ads;

/** Callbacks of an ad load; every method is a no-op to override. */
public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
