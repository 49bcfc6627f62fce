/*
 * Shared helpers for the Robolectric tests. State passes through the "appconfig" preferences and
 * through MainActivity's list and started intents. launchMain must come before tap.
 * openedChapterTitle reads the next started intent through Robolectric, which removes it, so each
 * intent is seen only once.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do in the host's place: set preferences, start MainActivity, tap rows and run
 * the main looper.
 */
final class AppDriver {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appconfig", Context.MODE_PRIVATE);
    }

    /** Replaces "appconfig" with the given (string key id, value) pairs, then starts MainActivity. */
    static MainActivity launchMain(Object... keyIdsAndValues) {
        // clear() drops every key left by earlier launches, stored timer values included, before
        // the new pairs are written.
        SharedPreferences.Editor editor = prefs().edit().clear();
        // Arguments come in pairs, so an odd count throws on the missing value. Each id is a
        // string resource whose text is the key name.
        for (int i = 0; i < keyIdsAndValues.length; i += 2) {
            editor.putString(RuntimeEnvironment.getApplication().getString((Integer) keyIdsAndValues[i]),
                    (String) keyIdsAndValues[i + 1]);
        }
        editor.commit();
        // setup() runs create, start and resume, so MainActivity's onCreate work is done before
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.listNode);
        // Row position and row id are the same number, and no row view is passed.
        list.performItemClick(null, row, row);
    }

    static void idle() {
        // Runs every task now queued on the main looper, such as ad callbacks or the rate check
        // posted by BackgroundThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title that the next ChapterActivity started from main shows, or null if none was started. */
    static String openedChapterTitle(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null
                : intent.getBundleExtra("chapterPackage").getString("bundle_main_to_chapter_title");
    }
}
