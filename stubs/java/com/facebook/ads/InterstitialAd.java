// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// a full-screen ad that loads at once and shows as a plain dialog naming its placement id.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private AlertDialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    /**
     * Always true here; the SDK's show gives false while no ad is loaded.
     */
    public boolean show() {
        dialog = new AlertDialog.Builder(context).setTitle("Ad").setMessage(placementId)
                .setPositiveButton(android.R.string.ok, null).show();
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        adListener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
