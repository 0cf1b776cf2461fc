// Stand-in for the Google ads SDK's banner view, which no registry serves: the ad network is not
// rebuilt. The banner shows as a plain grey placeholder once a request is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and fetches nothing, unlike the SDK's AdView, which loads an ad from the
     * network.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
