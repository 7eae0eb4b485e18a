// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// an ad that reports to a listener.
package com.facebook.ads;

/**
 * Declares nothing here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
