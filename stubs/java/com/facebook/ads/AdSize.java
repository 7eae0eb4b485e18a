// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// a banner's height in dp.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only the 50 dp banner; the SDK also has BANNER_HEIGHT_90.
     */
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
