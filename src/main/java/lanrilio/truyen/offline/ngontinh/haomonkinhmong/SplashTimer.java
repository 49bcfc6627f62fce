/*
 * Counts down once and does nothing on ticks. On finish it asks the application's loader to load
 * with the splash activity. When the loader's onReady callback runs, MainActivity is opened. If
 * the application is not a MyApplication, it logs an error and opens MainActivity directly. The
 * splash activity is not finished here.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Application application = activity.getApplication();
        if (application instanceof MyApplication) {
            MyApplication myApp = (MyApplication)application;
            // MainActivity starts only if the loader invokes this callback.
            myApp.loader.load(activity, new MyApplication.OnReadyCallback() {
                @Override
                public void onReady() {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
            });
        } else {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
