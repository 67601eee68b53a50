/*
 * Detail screen that loads one of four bundled HTML pages into a WebView, chosen by the number the
 * start screen puts in the intent. It runs consent and ad setup with status "detail", which adds a
 * bottom banner and an interstitial. Back returns to a new start screen.
 */
package com.lordavex.tipsforimovifre;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class DiakhirActivity extends AppCompatActivity{

    int value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diakhir_activity_end);


        // getInstance must run before the static instance field is read.
        DiAturSupport.getInstance(this);
        DiAturSupport.instance.checkForConsent(this, "detail");

        WebView webview = findViewById(R.id.wvsource);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; values outside 1 to 4 match no case, and the
        // WebView stays empty.
        value = intent.getIntExtra("diid_to_click",0);

        switch (value){
            case 1:
                webview.loadUrl("file:///android_asset/index1.html");
                break;
            case 2:
                webview.loadUrl("file:///android_asset/index2.html");
                break;
            case 3:
                webview.loadUrl("file:///android_asset/index3.html");
                break;
            case 4:
                webview.loadUrl("file:///android_asset/index4.html");
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The start screen finished itself when it opened this one, so back recreates it rather
        // than popping the stack.
        Intent intent = new Intent(getApplicationContext(), DiawalActivity.class);
        startActivity(intent);
        finish();

    }



    @Override
    public void onResume() {
        super.onResume();
        // detailOpened is set by the start screen on navigation and cleared here; nothing else
        // reads it.
        if (DiawalActivity.detailOpened) {
            DiawalActivity.detailOpened = false;

        }

    }
}
