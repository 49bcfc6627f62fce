/*
 * Gives the process one AppLoader, created with the Application, whose load hands control straight
 * back to the caller.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.app.Activity;
import android.app.Application;

/**
 * Holds the loader that the splash screen runs before the chapter list opens.
 */
public class MyApplication extends Application {
    public AppLoader loader = new AppLoader();

    public interface OnReadyCallback {
        void onReady();
    }

    public static class AppLoader {
        /**
         * Nothing has to be loaded before the list, so the callback runs at once.
         */
        public void load(Activity activity, OnReadyCallback callback) {
            // The callback runs synchronously on the caller's thread, before load returns.
            callback.onReady();
        }
    }
}
