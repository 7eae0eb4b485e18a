// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// what a full-screen ad reports besides a banner's events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
