/*
 * Robolectric tests of MainActivity's ad choice, driven by two-character network flags stored in
 * "appconfig". The first character picks the first network and the second the fallback: 1 Admob, 2
 * IronSource, 3 Facebook. Tests empty the first network's id to force the fallback, or remove the
 * stored interval time so an interstitial may show. They then check which network was loaded and
 * which chapter opened.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * String resource ids of the preference keys that hold each flag; AppDriver.launchMain turns
     * them into key names.
     */
    private static final int BANNER = R.string.key_flag_banner_main;
    private static final int INTERSTITIAL = R.string.key_flag_interstitial_main_chapter;

    /** Asserts that the banner container shows one banner, of the given network and view type. */
    private static void assertBanner(MainActivity main, int network, Class<?> viewType) {
        LinearLayout container = main.bannerContainer;
        assertEquals(network, main.bannerLoadedType);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // Exactly one child: only the chosen network's view is in the container.
        assertTrue(viewType.isInstance(container.getChildAt(0)));
    }

    @Test
    public void theSecondNetworksBannerShowsWhenTheFirstOnesIdIsEmpty() {
        // Each empty id makes the first network fail: "13" ends with Facebook (3), "21" with Admob
        // (1), "32" with IronSource (2).
        assertBanner(AppDriver.launchMain(BANNER, "13", R.string.key_admob_banner_main, ""),
                3, com.facebook.ads.AdView.class);
        assertBanner(AppDriver.launchMain(BANNER, "21", R.string.key_iron_source_app, ""),
                1, com.google.android.gms.ads.AdView.class);
        assertBanner(AppDriver.launchMain(BANNER, "32", R.string.key_fan_banner_main, ""),
                2, com.ironsource.mediationsdk.IronSourceBannerLayout.class);
    }

    @Test
    public void theFirstNetworksBannerShowsAndHidesWhilePaused() {
        // With no flag stored, MainActivity's default starts with an Admob banner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertBanner(controller.get(), 1, com.google.android.gms.ads.AdView.class);
        controller.pause();
        assertEquals(View.GONE, controller.get().bannerContainer.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, controller.get().bannerContainer.getVisibility());
    }

    @Test
    public void aLoadedInterstitialShowsOnceTheIntervalPassedThenTheTappedChapterOpens() {
        // Each flag's first character names the network expected to be pending: "12" Admob, "21"
        // IronSource, "31" Facebook.
        for (String flag : new String[] {"12", "21", "31"}) {
            MainActivity main = AppDriver.launchMain(INTERSTITIAL, flag);
            // Once its stored time is removed, the interval counts as passed, so the tap shows the
            // ad instead of opening the chapter.
            AppDriver.prefs().edit().remove(main.getString(R.string.key_time_interval_main_chapter)).commit();
            // charAt(0) - '0' turns the first character into its number, so '2' becomes 2.
            assertEquals(flag, flag.charAt(0) - '0', main.pendingInterstitialType);
            AppDriver.tap(main, 2);
            // The tap opens nothing by itself; the chapter waits for the ad to end.
            assertNull(flag, AppDriver.openedChapterTitle(main));
            // Running the main looper lets the ad show and end, after which the network's callback
            // opens chapter 2.
            AppDriver.idle();
            assertEquals(flag, "Chương 2: Chiếc áo dài", AppDriver.openedChapterTitle(main));

            // The shown ad reset the interval, so the next tap opens its chapter at once.
            AppDriver.tap(main, 3);
            assertEquals(flag, "Chương 3: Ngày hội", AppDriver.openedChapterTitle(main));
        }
    }

    @Test
    public void aFailedInterstitialLoadFallsBackToTheSecondNetwork() {
        // An empty Admob id makes the first load fail, and the second character 3 brings in
        // Facebook.
        MainActivity main = AppDriver.launchMain(INTERSTITIAL, "13",
                R.string.key_admob_interstitial_main_chapter, "");
        assertEquals(3, main.pendingInterstitialType);
        // An empty IronSource app key makes its load fail, and the second character 1 brings in
        // Admob.
        main = AppDriver.launchMain(INTERSTITIAL, "21", R.string.key_iron_source_app, "");
        assertEquals(1, main.pendingInterstitialType);

        // Closing the fallback ad opens the tapped chapter.
        AppDriver.prefs().edit().remove(main.getString(R.string.key_time_interval_main_chapter)).commit();
        AppDriver.tap(main, 2);
        AppDriver.idle();
        assertEquals("Chương 2: Chiếc áo dài", AppDriver.openedChapterTitle(main));
    }
}
