// Stand-in for the support library's AppCompatActivity, which Maven Central does not serve: the
// framework's own Activity does all that the app asks of it.
package android.support.v7.app;

import android.app.Activity;

/**
 * This stub lacks AppCompatActivity's own methods, such as getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
