// Stand-in for the Audience Network ads SDK, an ad service that is not served here:
// a banner that shows a plain placeholder naming its placement id, loaded at once.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad: " + placementId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        setTextColor(Color.BLACK);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Reports loaded at once; the SDK's AdView fetches the ad and reports later.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public void destroy() {
        adListener = null;
    }
}
