// Stand-in for the com.ironsource.mediationsdk SDK; loads nothing from a network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String key, AD_UNIT... units) {
        // Only stores the key; the SDK initializes the listed ad units, which are ignored here.
        appKey = key;
        ready = false;
    }

    public static void setMetaData(String key, String value) {
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void setInterstitialListener(InterstitialListener l) {
        listener = l;
    }

    public static void loadInterstitial() {
        final boolean fill = appKey != null && !appKey.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ready = fill;
                if (listener == null) return;
                if (fill) {
                    listener.onInterstitialAdReady();
                } else {
                    listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
                }
            }
        });
    }

    public static void showInterstitial() {
        final boolean shown = ready;
        ready = false;
        // Opened, show-succeeded and closed arrive back to back in one posted task; the SDK
        // reports closed only when the user dismisses the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                if (shown) {
                    listener.onInterstitialAdOpened();
                    listener.onInterstitialAdShowSucceeded();
                    listener.onInterstitialAdClosed();
                } else {
                    listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                }
            }
        });
    }

    public static void showInterstitial(String placementName) {
        // Placement name ignored here.
        showInterstitial();
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        final boolean fill = appKey != null && !appKey.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BannerListener l = banner.getBannerListener();
                if (l == null) return;
                if (fill) {
                    l.onBannerAdLoaded();
                } else {
                    l.onBannerAdLoadFailed(new IronSourceError(509, "No fill"));
                }
            }
        });
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        loadBanner(banner);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
