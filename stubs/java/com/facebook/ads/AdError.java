// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// why an ad failed to load.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and message.
 */
public class AdError {
}
