/*
 * Persists a last-reset time in named SharedPreferences and compares the clock against it, so an
 * interval carries over when the app restarts.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tells whether a number of seconds has passed since the time last stored under a preferences key.
 */
public class Intervaltimer {
    public final SharedPreferences preferences;
    public final int intervalSeconds;
    public final String key;

    public Intervaltimer(Context context, int intervalSeconds, String preferencesName, String key) {
        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.intervalSeconds = intervalSeconds;
        this.key = key;
    }

    /**
     * True when no time is stored yet, or when at least intervalSeconds have passed since it.
     */
    public boolean isIntervalPassed() {
        if (!preferences.contains(key)) {
            return true;
        }
        // 1000L makes the product a long, so large intervals can't overflow int; 30 seconds needs
        // 30000 ms since the stored time. A clock set back before the stored time gives a negative
        // difference and false.
        return System.currentTimeMillis() - preferences.getLong(key, 0) >= intervalSeconds * 1000L;
    }

    public void resetTime() {
        // commit writes synchronously, so a check made right after this sees the new time.
        preferences.edit().putLong(key, System.currentTimeMillis()).commit();
    }
}
