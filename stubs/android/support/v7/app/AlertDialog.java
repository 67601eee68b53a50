// Stand-in for the support library's AlertDialog, which Maven Central does not serve: its Builder
// is the framework's own, so create() and show() give a real framework dialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    /**
     * In this stub, create() gives the framework's AlertDialog, not
     * android.support.v7.app.AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
