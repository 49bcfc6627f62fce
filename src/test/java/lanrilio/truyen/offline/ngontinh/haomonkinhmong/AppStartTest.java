/*
 * Tests the start of the app: the splash screen hands over to MainActivity after its delay.
 * MainActivity copies the story.db database and lists its chapter titles in id order.
 * IS_FIRTS_LAUNCHER marks the first launch, and a later launch still copies again when the file on
 * disk differs.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The four rows the bundled database must yield, in this order.
     */
    private static final List<String> TITLES = Arrays.asList("Giới thiệu", "Chương 1: Bến đò",
            "Chương 2: Chiếc áo dài", "Chương 3: Ngày hội");

    @Test
    public void splashOpensMainActivityOnceItsTimerEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper's clock by one second is enough for the splash timer to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchCopiesTheDatabaseAndListsItsTitlesInIdOrder() {
        MainActivity main = AppDriver.launchMain();
        assertEquals(TITLES, rows(main));
        // The first launch sets the flag to false; true is only the default used when the key is
        // absent.
        assertFalse(AppDriver.prefs().getBoolean("IS_FIRTS_LAUNCHER", true));
    }

    @Test
    public void laterLaunchCopiesTheDatabaseAgainWhenTheFileDiffersFromTheAsset() throws Exception {
        AppDriver.prefs().edit().putBoolean("IS_FIRTS_LAUNCHER", false).commit();
        // Three bytes overwrite the database file so that it cannot match the bundled copy.
        FileOutputStream damaged = new FileOutputStream(
                RuntimeEnvironment.getApplication().getDatabasePath("story.db"));
        damaged.write(new byte[] {1, 2, 3});
        damaged.close();
        assertEquals(TITLES, rows(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static List<String> rows(MainActivity main) {
        ListView list = main.findViewById(R.id.listNode);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // The list's items are the title strings themselves.
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }
}
