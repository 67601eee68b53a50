/*
 * Keeps one shared helper that asks the consent SDK for the user's ad-consent status, builds a
 * matching ad request and shows a banner and an interstitial on the calling screen. Control runs
 * from checkForConsent, through the consent form when needed, into showPersonalizedAds or
 * showNonPersonalizedAds, and then into SetupAds. The status string passed in ("splash", "begin"
 * or "detail") decides the screen's behaviour: "splash" gets no banner, shows the interstitial as
 * soon as it loads and opens the start screen when it closes. Other statuses get a bottom banner.
 * The fields theinters, countAds and statusTimer are shared by every screen and rate-limit
 * showInterstitial.
 */
package com.lordavex.tipsforimovifre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

public class DiAturSupport {

    /**
     * Set by getInstance; the activities read this field directly, so getInstance must run first
     * or it is still null.
     */
    public static DiAturSupport instance;
    /**
     * An application Context, so the singleton does not keep the first Activity alive;
     * connectionAvailable uses it.
     */
    private Context context;
    /**
     * Stored because the form loads asynchronously and showForm needs it later, in the load
     * callback.
     */
    private ConsentForm form;
    private PublisherAdView theadview;
    /**
     * Replaced on every SetupAds call, so showInterstitial works on whichever interstitial was set
     * up most recently.
     */
    private PublisherInterstitialAd theinters;
    /**
     * True when no rate-limit window is running; the next showInterstitial call then starts one.
     */
    private Boolean statusTimer = true;
    LinearLayout ll;
    /**
     * Interstitials shown in the current window; startTimerForAds resets it to 0 when the window
     * ends.
     */
    private int countAds;
    /**
     * Window length in seconds; startTimerForAds turns it into 120 * 1000L = 120000 ms.
     */
    private final static int durationLoad = 120;
    /**
     * Cap per window: countAds values 0 to 3 pass the check, so a fifth call inside one window
     * shows nothing.
     */
    private final static int maxLoad = 4;

    public DiAturSupport(Activity diactivity) {
        this.context = diactivity.getApplicationContext();
    }

    /**
     * Only the first caller's application Context is stored; later calls return that same object
     * even when passed another Activity.
     */
    public static DiAturSupport getInstance(Activity activity) {
        if (instance == null) instance = new DiAturSupport(activity);
        return instance;
    }

    /**
     * Only the mobile and Wi-Fi network types are queried. getNetworkInfo can return null when the
     * device has no such network, hence the null checks.
     */
    public boolean connectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    public void checkForConsent(final Activity activity, final String status) {
        String[] publisherIds = {activity.getResources().getString(R.string.diid__publisher_id)};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);

        // The update is asynchronous; ads are set up from the listener, and status travels with it
        // unchanged.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d("Admob", "onConsentInfoUpdated: " + consentStatus);
                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds(activity,status);
                        break;

                    case NON_PERSONALIZED:
                        showNonPersonalizedAds(activity, status);
                        break;

                    // The form is shown only when the SDK places the user in the EEA or cannot
                    // tell; elsewhere personalized ads are requested directly.
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
                            requestConsent(activity,status);
                        } else {
                            showPersonalizedAds(activity,status);
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

    }

    /**
     * Builds a form with personalized, non-personalized and ad-free choices. It is shown from
     * onConsentFormLoaded, after form.load() completes.
     */
    private void requestConsent(final Activity activity, final String status) {
        URL privacyUrl = null;

        try {
            privacyUrl = new URL(activity.getResources().getString(R.string.diid__url_privacy));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(activity, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                showForm();
            }

            @Override
            public void onConsentFormOpened() { }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // When the user chooses ad-free, no ad setup happens for this screen. An UNKNOWN
                // result is handled like non-personalized.
                if (!userPrefersAdFree) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            showPersonalizedAds(activity,status);
                            break;

                        case NON_PERSONALIZED:
                            showNonPersonalizedAds(activity,status);
                            break;

                        case UNKNOWN:
                            showNonPersonalizedAds(activity,status);
                            break;
                    }
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }
        }).withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        form.load();

    }

    private void showForm() {
        if (form != null) form.show();
    }

    /**
     * The two resource flags gate the whole setup: when both are false, no request is built and
     * SetupAds is not called.
     */
    private void showPersonalizedAds(Activity activity,String status) {
        if (activity.getResources().getBoolean(R.bool.enable_banner) || (activity.getResources().getBoolean(R.bool.enable_inters))) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            SetupAds(activity, adRequest, status);
        }
    }

    private void showNonPersonalizedAds(Activity activity,String status) {
        if (activity.getResources().getBoolean(R.bool.enable_banner) || (activity.getResources().getBoolean(R.bool.enable_inters))){
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
            SetupAds(activity, adRequest, status);
        }
    }

    /**
     * The "npa" = "1" extra goes to the AdMob adapter so that the request asks for
     * non-personalized ads.
     */
    private Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * status must be non-null, because equals is called on it. Every call builds and loads a new
     * interstitial; only non-splash calls also add a banner.
     */
    public void SetupAds(final Activity activity, final PublisherAdRequest adRequest, final String status) {

        if (!status.equals("splash")) {
            Log.i("AdMob", "This is :" + status);
            ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            // A full-size vertical layout with bottom gravity is overlaid on the activity's
            // existing content through addContentView, so the banner sits at the bottom of the
            // screen.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(ll, params);
            theadview = new PublisherAdView(activity);
            theadview.setAdSizes(AdSize.BANNER);
            theadview.setAdUnitId(activity.getResources().getString(R.string.diid_bann));
            theadview.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    // Padding is applied only once a banner has actually loaded, so no space is
                    // reserved when no ad arrives.
                    setPaddingAds(activity,status);
                    super.onAdLoaded();
                }
            });
            ll.addView(theadview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("AdMob", "Done AddView Layout");
            theadview.loadAd(adRequest);
        }

        // The listener below captures this call's adRequest, status and activity.
        theinters = new PublisherInterstitialAd(activity);
        theinters.setAdUnitId(activity.getResources().getString(R.string.diid_inters));
        theinters.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (status.equals("splash")) {
                    // On the splash screen the interstitial is requested as soon as it loads;
                    // showInterstitial still applies the rate limit.
                    showInterstitial();
                }
                Log.i("AdMob", "InterstitialAd onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries immediately with the same request.
                theinters.loadAd(adRequest);
                Log.i("AdMob", "InterstitialAd onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("AdMob", "InterstitialAd onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("AdMob", "InterstitialAd onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Preloads the next interstitial so that a later showInterstitial call finds one
                // ready; the splash screen then hands over to the start screen.
                theinters.loadAd(adRequest);
                if (status.equals("splash")) {
                    goToMain(activity);
                }
                Log.i("AdMob", "InterstitialAd onAdClosed");
            }
        });
        theinters.loadAd(adRequest);
        Log.i("AdMob", "End Setup");
    }

    /**
     * The first call after a reset starts the 120-second window. An ad is shown only below the cap
     * and when loaded, and countAds counts only actual shows. Example: five calls inside one
     * window with a loaded ad each time show four ads; after onFinish resets the count, the next
     * call opens a new window.
     */
    public void showInterstitial() {
        if (statusTimer) {
            startTimerForAds();
            statusTimer = false;
        }
        if (countAds < maxLoad)
            if (theinters != null && theinters.isLoaded()) {
                theinters.show();
                countAds++;
            }
    }

    /**
     * Finishing the splash screen keeps it off the back stack.
     */
    private void goToMain(final Activity activity) {
        activity.startActivity(new Intent(activity, DiawalActivity.class));
        activity.finish();
    }

    /**
     * For "begin", the start layout's root gets 55 px of bottom padding so content is not covered
     * by the banner. This relies on the current layout containing begin_xml.
     */
    private void setPaddingAds(final Activity activity ,String status){
        if (status.equals("begin")){
            RelativeLayout beginXml = activity.findViewById(R.id.begin_xml);
            beginXml.setPadding(0,0,0,55);
        }
        if (status.equals("detail")){

        }

    }

    private void startTimerForAds() {
        // Ticks every second but only onFinish acts; the timer is not tied to any activity's
        // lifecycle.
        new CountDownTimer(durationLoad * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                statusTimer = true;
                countAds = 0;
            }
        }.start();
    }
}
