package com.lordavex.tipsforimovifre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: starts the manifest's launcher as Android would, lets the main Looper run,
 * and prints each screen it reaches and the dialog showing. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Walks each screen's next started activity until one starts none.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs only tasks that are already due. Delayed posts, such as the ad stubs'
            // one-second loads, stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getLocalClassName() + (screen.isFinishing() ? " (closed)" : ""));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        // Only alert dialogs are seen here. A plain Dialog, such as the interstitial stub, is not
        // printed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("Dialog: " + shadowOf(dialog).getMessage());
    }
}
