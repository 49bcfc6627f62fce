/*
 * Walks the app's chain of screens under Robolectric: each pass builds the activity named by the
 * previous intent, lets main-looper work due within a simulated second run, and takes the next
 * intent that activity started. The last activity built is then inspected for its toolbar title,
 * list rows and banner visibility.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher activity, as its users do, with Robolectric as the host: runs
 * the main looper, starts each activity the app asks for, and prints the screen it ends on. Not
 * part of the test run (surefire's default includes skip this name): mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (next != null) {
            System.out.println("starting " + next.getComponent().getShortClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views exist for the findViewById calls below.
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            // The splash screen's timer runs for one second; ads answer on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Pops the next intent this activity passed to startActivity, or null when it started
            // none, which ends the loop; so the walk stops at the first screen that opens nothing
            // within the idled second.
            next = shadowOf(started).getNextStartedActivity();
            activity = started;
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity) {
            System.out.println("toolbar title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        ListView list = activity.findViewById(R.id.listNode);
        // The list != null test ends the loop at once when the final screen has no listNode view.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            System.out.println("  row " + i + ": " + list.getItemAtPosition(i));
        }
        View banner = activity.findViewById(R.id.bannerAdsMain);
        if (banner != null) {
            System.out.println("banner shows: " + (banner.getVisibility() == View.VISIBLE));
        }
    }
}
