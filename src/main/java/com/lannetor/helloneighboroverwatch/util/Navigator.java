/*
 * Opens the store listing for the running app's package with an ACTION_VIEW intent on a market:
 * url.
 */
package com.lannetor.helloneighboroverwatch.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class Navigator {

    /** Opens this app's page in the store. */
    public static void openAppPage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
