/*
 * Reacts to a shown Admob interstitial through MainActivity's shared fields. Showing resets both
 * ad timers. Dismissal clears the held ad and starts a new load. Either ending opens whatever
 * chapter selectedIndex holds at that moment.
 */
package helper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.MainActivity;

/**
 * Follows a shown Admob interstitial: the chapter at selectedIndex opens once it is dismissed, or
 * at once when it cannot be shown.
 */
public class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public AdmobFullScreenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Neither the chapter interstitial nor the app-open one comes right after this one.
        activity.chapterAdTimer.resetTime();
        activity.appOpenAdTimer.resetTime();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is used up; the next one starts loading.
        activity.admobInterstitial = null;
        // Type 0 means no interstitial is ready; AdmobInterstitialLoadCallback sets it back to 1
        // when the new load arrives.
        activity.pendingInterstitialType = 0;
        MainActivity.loadAdmobInterstitial(activity);
        activity.openChapter(activity.selectedIndex);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves admobInterstitial and pendingInterstitialType as they were and
        // starts no new load, so only the chapter opens.
        activity.openChapter(activity.selectedIndex);
    }
}
