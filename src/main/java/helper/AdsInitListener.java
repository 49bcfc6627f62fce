/*
 * Receives MobileAds' initialization result and ignores it; the stored activity is never read.
 */
package helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import lanrilio.truyen.offline.ngontinh.haomonkinhmong.MainActivity;

/**
 * MobileAds' init listener. MainActivity starts its loads right away, so nothing waits on it.
 */
public class AdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
