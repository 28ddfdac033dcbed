/*
 * Stand-in for the IronSource mediation SDK, which no registry here serves. There is no ad server
 * here, so it answers as one with no ads: loads report that loading failed, and showing an
 * interstitial reports that showing failed. Each show and banner load is logged with its placement
 * (tag "IronSource").
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static final String TAG = "IronSource";
    private static final IronSourceError NO_FILL = new IronSourceError(509, "No ads to show");
    private static InterstitialListener interstitialListener;

    /**
     * Empty here, whereas the SDK itself initialises the given ad units with the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(NO_FILL);
    }

    public static void showInterstitial(String placementName) {
        Log.d(TAG, "showInterstitial " + placementName);
        if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(NO_FILL);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        Log.d(TAG, "loadBanner " + placementName);
        if (banner.listener != null) banner.listener.onBannerAdLoadFailed(NO_FILL);
    }

    /**
     * Only drops the listener here, unlike the SDK, which also destroys the banner view.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }
}
