/*
 * Mirrors the Admob callbacks for IronSource's static interstitial. State is kept in
 * MainActivity's pendingInterstitialType, selectedIndex and its two timers. No ad object is held
 * here; the SDK is asked directly to load and show.
 */
package helper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.MainActivity;

/**
 * Follows the IronSource interstitial: ready marks it pending, a failed load falls back by the
 * second character of the interstitial flag, and the chapter at selectedIndex opens once the ad
 * closes or fails to show.
 */
public class IronSourceInterstitialListener implements InterstitialListener {
    public final MainActivity activity;

    public IronSourceInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        activity.pendingInterstitialType = 2;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        activity.pendingInterstitialType = 0;
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it there. The Admob and Facebook loads are started from that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "1" turns to Admob and "3" to Facebook. "2" names IronSource itself and matches
                // no case, so nothing reloads. In the tests, flag "21" with an empty IronSource
                // key ends with Admob pending (type 1).
                switch (activity.mainInterstitialFlag.split("")[1]) {
                    case "1":
                        MainActivity.loadAdmobInterstitial(activity);
                        break;
                    case "3":
                        activity.loadFacebookInterstitial();
                        break;
                }
            }
        });
    }

    @Override
    public void onInterstitialAdOpened() {
        activity.chapterAdTimer.resetTime();
        activity.appOpenAdTimer.resetTime();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // The timers were already reset when the ad opened.
    }

    @Override
    public void onInterstitialAdClosed() {
        activity.pendingInterstitialType = 0;
        // The next load is requested straight away; onInterstitialAdReady sets type 2 again when
        // it arrives.
        IronSource.loadInterstitial();
        activity.openChapter(activity.selectedIndex);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // A failed show leaves pendingInterstitialType unchanged and only opens the chapter.
        activity.openChapter(activity.selectedIndex);
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
