// Stand-in for the Mobile Ads SDK's banner view (an ad service, not rebuilt): a plain box of the
// banner's size with the word "Ad", which reports a load a second after it is asked for.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends TextView {
    private AdListener listener = new AdListener() { };

    public PublisherAdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    public void setAdSizes(AdSize... adSizes) {
        float density = getResources().getDisplayMetrics().density;
        setWidth(Math.round(adSizes[0].width * density));
        setHeight(Math.round(adSizes[0].height * density));
    }

    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This stub always succeeds after a second, unlike the SDK, which can call onAdFailedToLoad.
     */
    public void loadAd(PublisherAdRequest adRequest) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdLoaded(), 1000);
    }
}
