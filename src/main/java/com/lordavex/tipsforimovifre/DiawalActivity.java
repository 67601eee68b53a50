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
     * Static, so it lives for the whole process rather than one Activity instance.
     */
    public static boolean ni1 = false;
    Button diid_act_tmbl1,diid_act_tmbl2,diid_act_tmbl3,diid_act_tmbl4,diid_act_tmbl5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diawal_activity_begin);
        diid_act_tmbl1 = (Button)findViewById(R.id.diid_act_tmbl1);
        diid_act_tmbl2 = (Button)findViewById(R.id.diid_act_tmbl2);
        diid_act_tmbl3 = (Button)findViewById(R.id.diid_act_tmbl3);
        diid_act_tmbl4 = (Button)findViewById(R.id.diid_act_tmbl4);
        diid_act_tmbl5 = (Button)findViewById(R.id.diid_act_tmbl5);

        diid_act_tmbl1.setOnClickListener(this);
        diid_act_tmbl2.setOnClickListener(this);
        diid_act_tmbl3.setOnClickListener(this);
        diid_act_tmbl4.setOnClickListener(this);
        diid_act_tmbl5.setOnClickListener(this);

        // Creates the shared instance if this screen is reached first, e.g. the splash skipped it
        // when offline.
        DiAturSupport.getInstance(this);
        DiAturSupport.instance.checkForConsent(this,"begin");

    }

    @Override
    public void onClick(View v) {
        int result;
        Intent intent = new Intent(getApplicationContext(), DiakhirActivity.class);
        switch (v.getId()){
            case R.id.diid_act_tmbl1:
                result = 1;
                intent.putExtra("diid_to_click", result);
                startActivity(intent);
                // Called after startActivity, so the interstitial appears over the detail screen
                // as it opens; the rate limit may skip it.
                DiAturSupport.instance.showInterstitial();
                ni1 = true;
                // Finishing keeps only one start screen on the stack; the detail screen recreates
                // it on back.
                finish();
                break;
            case R.id.diid_act_tmbl2:
                result = 2;
                intent.putExtra("diid_to_click", result);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                ni1 = true;
                finish();
                break;
            case R.id.diid_act_tmbl3:
                result = 3;
                intent.putExtra("diid_to_click", result);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                ni1 = true;
                finish();
                break;
            case R.id.diid_act_tmbl4:
                result = 4;
                intent.putExtra("diid_to_click", result);
                startActivity(intent);
                DiAturSupport.instance.showInterstitial();
                ni1 = true;
                finish();
                break;
            case R.id.diid_act_tmbl5:
                // Opens the app's own store page using its package name; this screen stays open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        // Not cancelable, so the user has to press Yes or No.
        dialog2.setCancelable(false);
        dialog2.setMessage("Are you sure want to exit?");
        dialog2.setNegativeButton("No", null);
        dialog2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog2.create().show();
    }
}
