/*
 * Splash screen that shows a progress bar while ads start up. When mobile or Wi-Fi is connected,
 * it runs consent with status "splash", and DiAturSupport opens the start screen after the
 * interstitial closes. Offline, it goes straight to the start screen.
 */
package com.lordavex.tipsforimovifre;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class DitungguActivity extends Activity {
    ProgressBar progressBar;
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ditunggu_activity_loading);

        progressBar = findViewById(R.id.pb);
        rl = findViewById(R.id.rl);

        // change progressbar color
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_red), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);

        DiAturSupport.getInstance(this);
        // Consent and ads are skipped entirely without a connection.
        if (DiAturSupport.instance.connectionAvailable()) {
            DiAturSupport.instance.checkForConsent(this, "splash");
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        // finish() keeps the splash screen off the back stack.
        startActivity(new Intent(DitungguActivity.this, DiawalActivity.class));
        finish();
    }

    /**
     * Back is ignored, so the splash screen can only be left through one of the two hand-offs to
     * the start screen.
     */
    @Override
    public void onBackPressed() { }
}
