/*
 * Stand-in for the Audience Network SDK, whose served build fails the JVM's verifier under
 * Robolectric. It only logs that it was initialised.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }
}
