/*
 * Robolectric tests that drive the app's screens through the stubbed consent and ad classes: the
 * launcher named in the manifest, the DiawalActivity menu and the DiakhirActivity page. Work
 * posted to the main Looper waits until idle() runs it, and idle() with seconds also moves the
 * clock, so the stubs' one-second delayed ad loads can fire. Helpers press buttons of the latest
 * AlertDialog and read the interstitial's request through private fields by reflection.
 * DiAturSupport.instance is static state that the tests read and clear before each test.
 */
package com.lordavex.tipsforimovifre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Menu buttons in click order; clickOn takes a 1-based number, so 1 maps to index 0 and 5 to
     * the last.
     */
    private static final int[] BUTTONS = {R.id.diid_act_tmbl1, R.id.diid_act_tmbl2, R.id.diid_act_tmbl3,
            R.id.diid_act_tmbl4, R.id.diid_act_tmbl5};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The field is static, so it can outlive a test; clearing it makes each test build its own
        // instance instead of reading the previous test's ads.
        DiAturSupport.instance = null;
    }

    /** Runs what is due now, then what falls due in the given seconds. */
    private static void idle(int seconds) {
        // Runs the tasks that are already due, such as the stubs' posted consent and form
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the clock forward and runs what falls due; idle(1) covers the stubs' 1000 ms
        // postDelayed loads, while idle(0) adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void offline() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network the consent stub reports onFailedToUpdateConsentInfo instead of a
        // status, which is the path the offline tests check.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setActiveNetworkInfo(null);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and idle(0) then runs what
        // those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    private Activity launch() throws Exception {
        // The launcher is looked up from the manifest, so the tests follow whatever screen Android
        // would open first.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void choose(int button) {
        // Clicks a button of the most recent AlertDialog, which is the consent form or the exit
        // dialog depending on the test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    /** The menu, after the given choice on the consent form and a second for the ads to load. */
    private static DiawalActivity menuAfter(int button) {
        DiawalActivity menu = start(DiawalActivity.class, null);
        // Starting the menu online shows the consent form, so a choice must be made before any ad
        // request exists.
        choose(button);
        idle(1);
        return menu;
    }

    private static Bundle requestExtras() {
        // Walks theinters, then its request, then that request's extras; the result is null when
        // no extras bundle was added, and theinters must already be set.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(DiAturSupport.instance, "theinters"), "request"), "extras");
    }

    private static Intent clickOn(Activity menu, int button) {
        menu.findViewById(BUTTONS[button - 1]).performClick();
        // Gives null if the click started no activity.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void offlineLaunchOpensMenuAtOnceWithNoAds() throws Exception {
        // Offline, the consent update fails at once, so the splash should move on without waiting.
        offline();
        Activity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DiawalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        start(DiawalActivity.class, next);
        assertNull(ShadowDialog.getLatestDialog());
        // No consent dialog and no interstitial object means the menu set up no ads.
        assertNull(ReflectionHelpers.getField(DiAturSupport.instance, "theinters"));
    }

    @Test
    public void onlineLaunchOpensMenuAfterConsentAndInterstitial() throws Exception {
        Activity splash = launch();
        ProgressBar bar = splash.findViewById(R.id.pb);
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.brand_red), PorterDuff.Mode.SRC_IN),
                bar.getIndeterminateDrawable().getCurrent().getColorFilter());
        // While the splash waits for consent, back must not close it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        choose(DialogInterface.BUTTON_POSITIVE);
        // One second lets the interstitial load and show its dialog; dismissing it sends
        // onAdClosed, which should open the menu.
        idle(1);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(DiawalActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentChoiceIsKeptAndPicksNonPersonalizedRequest() {
        menuAfter(DialogInterface.BUTTON_NEGATIVE);
        // The negative button picks non-personalized ads, so the request carries "npa" set to "1".
        assertEquals("1", requestExtras().getString("npa"));

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        DiAturSupport.instance = null;
        start(DiakhirActivity.class, null);
        // The same dialog object means no new consent form was shown: the stored choice was reused
        // after the instance was cleared.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1", requestExtras().getString("npa"));
    }

    @Test
    public void adFreeSetsUpNoAds() {
        // The neutral button is the ad-free choice.
        DiawalActivity menu = menuAfter(DialogInterface.BUTTON_NEUTRAL);
        assertNull(DiAturSupport.instance.ll);
        assertNull(ReflectionHelpers.getField(DiAturSupport.instance, "theinters"));
        assertEquals(0, menu.findViewById(R.id.begin_xml).getPaddingBottom());
    }

    @Test
    public void menuBannerLoadsAtBottomAndPadsMenu() {
        DiawalActivity menu = start(DiawalActivity.class, null);
        choose(DialogInterface.BUTTON_POSITIVE);
        // A personalized choice adds no extras bundle, so the request's extras are null.
        assertNull(requestExtras());
        // The menu gets its bottom padding only after the banner reports a load, one second later.
        assertEquals(0, menu.findViewById(R.id.begin_xml).getPaddingBottom());

        idle(1);
        assertTrue(DiAturSupport.instance.ll.getChildAt(0) instanceof PublisherAdView);
        assertTrue(DiAturSupport.instance.ll.isShown());
        // After the banner loads, the menu is padded by 55 at the bottom.
        assertEquals(55, menu.findViewById(R.id.begin_xml).getPaddingBottom());
    }

    @Test
    public void interstitialShowsAtMostFourTimesPerWindow() {
        menuAfter(DialogInterface.BUTTON_POSITIVE);
        int before = ShadowDialog.getShownDialogs().size();
        // Five tries, each dismissed and given a second to reload, yet only four should show.
        for (int i = 0; i < 5; i++) {
            DiAturSupport.instance.showInterstitial();
            ShadowDialog.getLatestDialog().dismiss();
            idle(1);
        }
        assertEquals(4, ShadowDialog.getShownDialogs().size() - before);

        // After 120 seconds the count is open again and a fifth interstitial shows.
        idle(120);
        DiAturSupport.instance.showInterstitial();
        assertEquals(5, ShadowDialog.getShownDialogs().size() - before);
    }

    @Test
    public void menuButtonsOpenTheirTips() throws Exception {
        offline();
        for (int n = 1; n <= 4; n++) {
            DiawalActivity menu = start(DiawalActivity.class, null);
            Intent intent = clickOn(menu, n);
            // Each of buttons 1 to 4 passes its own number as "diid_to_click" and closes the menu.
            assertEquals(n, intent.getIntExtra("diid_to_click", 0));
            assertTrue(menu.isFinishing());
            DiakhirActivity page = start(DiakhirActivity.class, intent);
            assertEquals("file:///android_asset/index" + n + ".html",
                    shadowOf((WebView) page.findViewById(R.id.wvsource)).getLastLoadedUrl());
            // Opening the asset throws if the page the URL names is absent from the app's assets.
            app.getAssets().open("index" + n + ".html").close();
        }
        DiakhirActivity empty = start(DiakhirActivity.class, null);
        // With no intent extra the page loads no URL.
        assertNull(shadowOf((WebView) empty.findViewById(R.id.wvsource)).getLastLoadedUrl());
    }

    @Test
    public void rateOpensOwnStorePage() {
        offline();
        DiawalActivity menu = start(DiawalActivity.class, null);
        Intent intent = clickOn(menu, 5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.lordavex.tipsforimovifre", intent.getDataString());
        // Rating leaves the menu open, unlike the tip buttons.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingMenuAndReturnsFromPage() {
        offline();
        DiawalActivity menu = start(DiawalActivity.class, null);
        menu.onBackPressed();
        assertEquals("Are you sure want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        choose(DialogInterface.BUTTON_NEGATIVE);
        // The negative button dismisses the question and keeps the menu.
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());

        DiakhirActivity page = start(DiakhirActivity.class, null);
        page.onBackPressed();
        // Back on a tip page reopens the menu and closes the page.
        assertEquals(DiawalActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
