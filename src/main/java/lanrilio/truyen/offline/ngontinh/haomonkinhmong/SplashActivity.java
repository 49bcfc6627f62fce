/*
 * Shows the splash layout and starts a one-second SplashTimer, whose finish passes control to the
 * app loader and then the main screen.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.os.Bundle;
import android.util.Log;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {
    public static final int defaultValue = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.v("BUGS", "SplashActivity onCreate()");

        new SplashTimer(this, 1 * 1000, 1 * 1000).start();
    }
}
