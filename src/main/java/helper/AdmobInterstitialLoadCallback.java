/*
 * Receives the result of an Admob interstitial load and records it on MainActivity. A loaded ad is
 * stored with the shared full-screen callback attached, and pendingInterstitialType is set to 1. A
 * failed load clears both, then may ask another network for an interstitial instead.
 */
package helper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.MainActivity;

/**
 * Keeps a loaded Admob interstitial for the next chapter tap. A failed load falls back by the
 * second character of the interstitial flag, as MainActivity's Facebook listener does.
 */
public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdmobInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.admobInterstitial = interstitialAd;
        // The callback is attached before the ad is marked pending, so any later show reports back
        // to fullScreenCallbackHelper.
        interstitialAd.setFullScreenContentCallback(activity.fullScreenCallbackHelper);
        activity.pendingInterstitialType = 1;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.admobInterstitial = null;
        activity.pendingInterstitialType = 0;
        // split("") gives one string per character, so index 1 is the second character: the tests'
        // flag "13" with an empty Admob id ends with Facebook pending (type 3).
        switch (activity.mainInterstitialFlag.split("")[1]) {
            case "2":
                // IronSource is asked to load only when no interstitial is already ready. The
                // listener is registered before the load so the result reaches this activity. Any
                // other character, such as "1", loads nothing more.
                if (!IronSource.isInterstitialReady()) {
                    IronSource.setInterstitialListener(new IronSourceInterstitialListener(activity));
                    IronSource.loadInterstitial();
                }
                break;
            case "3":
                activity.loadFacebookInterstitial();
                break;
        }
    }
}
