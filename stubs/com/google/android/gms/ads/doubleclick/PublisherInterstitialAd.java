// Stand-in for the Mobile Ads SDK's interstitial (an ad service, not rebuilt): it loads a second
// after it is asked, and shows a plain full-screen dialog with the word "Ad" that reports its
// closing when dismissed.
package com.google.android.gms.ads.doubleclick;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() { };
    private boolean loaded;
    PublisherAdRequest request;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The unit id is ignored here; the SDK throws from loadAd when none was set.
     */
    public void setAdUnitId(String adUnitId) { }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        request = adRequest;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, 1000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, whose show() does nothing when no ad is loaded, this opens its dialog even
     * when isLoaded() is false.
     */
    public void show() {
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextSize(48);
        word.setGravity(Gravity.CENTER);
        layout.addView(word);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
    }
}
