/*
 * Start screen with five buttons. Four open the detail screen with page numbers 1 to 4, request a
 * rate-limited interstitial and finish this screen; the fifth opens the app's store page through
 * an ACTION_VIEW intent. It runs consent and ad setup with status "begin", which adds a bottom
 * banner, and after an ad loads DiAturSupport pads this layout's root. Back asks for confirmation
 * before closing.
 */
package com.lordavex.tipsforimovifre;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class DiawalActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Static, so it survives this activity being finished; DiakhirActivity resets it in onResume.
     */
    public static boolean detailOpened = false;
    Button diid_act_tmbl1,diid_act_tmbl2,diid_act_tmbl3,diid_act_tmbl4,diid_act_tmbl5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diawal_activity_begin);
        diid_act_tmbl1 = findViewById(R.id.diid_act_tmbl1);
        diid_act_tmbl2 = findViewById(R.id.diid_act_tmbl2);
        diid_act_tmbl3 = findViewById(R.id.diid_act_tmbl3);
        diid_act_tmbl4 = findViewById(R.id.diid_act_tmbl4);
        diid_act_tmbl5 = findViewById(R.id.diid_act_tmbl5);

        diid_act_tmbl1.setOnClickListener(this);
        diid_act_tmbl2.setOnClickListener(this);
        diid_act_tmbl3.setOnClickListener(this);
        diid_act_tmbl4.setOnClickListener(this);
        diid_act_tmbl5.setOnClickListener(this);

        // Creates the shared helper if no earlier screen did, before instance is read on the next
        // line.
        DiAturSupport.getInstance(this);
        DiAturSupport.instance.checkForConsent(this,"begin");

    }

    @Override
    public void onClick(View v) {
        // Built before the switch so the four detail cases only add their page number; the store
        // button does not use it.
        Intent intent = new Intent(getApplicationContext(), DiakhirActivity.class);
        switch (v.getId()){
            case R.id.diid_act_tmbl1:
                intent.putExtra("diid_to_click", 1);
                startActivity(intent);
                // showInterstitial may show nothing when no ad is loaded or the window's cap is
                // reached; navigation goes ahead either way.
                DiAturSupport.instance.showInterstitial();
                detailOpened = true;
                // Finishing keeps the start screen off the back stack; the detail screen's back
                // handler starts a new one.
                finish();
                break;
            case R.id.diid_act_tmbl2:
                intent.putExtra("diid_to_click", 2);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                detailOpened = true;
                finish();
                break;
            case R.id.diid_act_tmbl3:
                intent.putExtra("diid_to_click", 3);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                detailOpened = true;
                finish();
                break;
            case R.id.diid_act_tmbl4:
                intent.putExtra("diid_to_click", 4);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                detailOpened = true;
                finish();
                break;
            case R.id.diid_act_tmbl5:
                // This button does not finish the screen, so returning from the store lands here
                // again.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close the dialog. "No" has a null listener and
        // just dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage("Are you sure want to exit?");
        dialog.setNegativeButton("No", null);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.create().show();
    }
}
