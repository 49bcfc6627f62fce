/*
 * Lists a novel's chapters from a bundled SQLite database and opens a chosen chapter in a reader
 * screen, with banner and full-screen ads around chapter opens. onCreate copies the database from
 * assets when needed, reads chapter ids and titles into two parallel lists, starts the ad networks
 * that the preference flags name, and loads the first-choice interstitial and banner. A chapter
 * tap either calls openChapter at once or goes through showInterstitial, with the tapped position
 * kept in selectedIndex until the ad closes. openChapter launches ChapterActivity for a result,
 * and that result comes back into openChapter to move between chapters.
 */
package lanrilio.truyen.offline.ngontinh.haomonkinhmong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import helper.AdmobFullScreenCallback;
import helper.AdmobInterstitialLoadCallback;
import helper.AdsInitListener;
import helper.BackgroundThread;
import helper.Intervaltimer;
import helper.IronSourceInterstitialListener;

import navigation.NavigationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public Intent intent;
    public Bundle chapterBundle;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationHelper navigationHelper;

    public static String moreAppUri;
    public static String moreHttpUri;
    public static String rateAppUri;
    public static String rateHttpUri;
    /**
     * Which network's banner has loaded: 0 none, 1 Admob, 2 IronSource, 3 Facebook. onResume shows
     * the banner container again only when this is above 0.
     */
    public int bannerLoadedType = 0;
    /**
     * Parsed with Integer.valueOf in onCreate as the chapter ad interval, so it must hold a plain
     * integer.
     */
    public String mainIntervalFlag;
    /**
     * Each character names an ad network (1 Admob, 2 IronSource, 3 Facebook). The first character
     * is the network tried first, and the second is the fallback loaded when the first fails. For
     * "31", a Facebook banner loads first and Admob is tried if Facebook reports an error.
     */
    public String mainBannerFlag;
    /**
     * Uses the same character scheme as mainBannerFlag, for the interstitial shown before a
     * chapter opens.
     */
    public String mainInterstitialFlag;

    public LinearLayout bannerContainer;

    public AdView admobBannerView;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Result code 115 from ChapterActivity carries a chapter
     * number to open next. When has_des is "1" the number is shifted up by one, then clamped to
     * 1..list size and made zero-based. Example: with has_des "1", a returned 7 becomes 8, so
     * position 7 is saved, selected and opened, which launches the reader again.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 115) {
            int index = result.getData().getIntExtra("GoChapter_to_Main_ChapterNumber", 1);
            if (this.getString(R.string.has_des).equalsIgnoreCase("1")) {
                index++;
            }
            // The clamp keeps chapterTitles.get and openChapter inside the list, so a number past
            // the end opens the last chapter.
            if (index < 1) {
                index = 1;
            } else if (index > this.chapterListView.getCount()) {
                index = this.chapterListView.getCount();
            }
            String title = this.chapterTitles.get(index - 1);
            // The title is stored under TITLE_LAST_CHAPTER, the same key that loadLastChapterTitle
            // reads.
            SharedPreferences sharedPreferences = getSharedPreferences("appconfig", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("TITLE_LAST_CHAPTER", title);
            editor.commit();

            if (this.chapterListView != null) {
                this.chapterListView.setSelection(index - 1);
            }
            openChapter(index - 1);
        }
    });

    // Iron Source
    public IronSourceBannerLayout ironSourceBanner;
    public String ironSourceBannerName;
    public String ironSourceInterstitialName;
    public String ironSourceAppKey;
    // ****************************

    // Admob
    public InterstitialAd admobInterstitial;
    public String admobBannerId;
    public String admobInterstitialId;
    public FullScreenContentCallback fullScreenCallbackHelper;
    // ****************************

    // Facebook
    public com.facebook.ads.AdView facebookBannerView;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public String facebookBannerId;
    public String facebookInterstitialId;
    // ****************************

    public String hasFirebase;
    /**
     * A Facebook interstitial sets this to 3 when it loads and back to 0 on a load error. A
     * chapter tap goes through showInterstitial only while this is above 0.
     */
    public int pendingInterstitialType = 0; // 0: None, 1: Admob, 2: IS, 3: FB
    /**
     * Decides whether a chapter tap may show an interstitial. It restarts when a Facebook
     * interstitial is displayed.
     */
    public Intervaltimer chapterAdTimer;
    /**
     * Restarted together with chapterAdTimer when an interstitial is displayed. It has its own
     * interval and key.
     */
    public Intervaltimer appOpenAdTimer;

    /**
     * Created on the UI thread in onCreate, so it posts to the main looper. It exists before the
     * background thread starts.
     */
    public Handler handler;

    /**
     * Opened in onCreate after the asset check and closed in onDestroy. openChapter queries it on
     * every chapter open.
     */
    public SQLiteDatabase database = null;
    public String databaseFileName = "";
    public String lastChapterTitle = "";
    public String chapterContent = "";
    /**
     * Filled in id order together with chapterTitles. List position i maps to chapterIds.get(i)
     * for queries and chapterTitles.get(i) for display.
     */
    public List<Integer> chapterIds = new ArrayList<>();
    public List<String> chapterTitles = new ArrayList<>();
    public ListView chapterListView;
    /**
     * Holds the tapped position while an interstitial is on screen, so the ad's dismissal path can
     * open that chapter.
     */
    public int selectedIndex = 1;

    /**
     * Back opens ExitActivity instead of the default back handling. super is not called, so this
     * activity stays open underneath.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(getApplicationContext(), ExitActivity.class);
        startActivity(intent);
    }

    /**
     * Returning false leaves the tapped drawer item unselected. No drawer item is handled here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbarMain);
        toolbar.setContentInsetStartWithNavigation(0);
        getDelegate().setSupportActionBar(toolbar);

        // --- Hamburger menu code ---
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Synchronise the state of the drawer indicator/affordance
        // with the linked DrawerLayout.
        toggle.syncState();

        // Setup item Click navigation drawer
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // --- End code ---

        // --- Load database ----
        databaseFileName = getString(R.string.file_db);
        // Each remote-configurable value comes from the appconfig preferences. When a key is
        // absent, it falls back to a string resource or to a Play Store link built from the
        // package name.
        SharedPreferences sharedPref = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        hasFirebase = getString(R.string.has_firebase);
        moreAppUri = sharedPref.getString(getString(R.string.key_uri_more_app),
                getString(R.string.value_uri_more_app));
        moreHttpUri = sharedPref.getString(getString(R.string.key_uri_more_http),
                getString(R.string.value_uri_more_http));
        rateAppUri = sharedPref.getString(getString(R.string.key_uri_rate_app),
                "market://details?id=" + getPackageName());
        rateHttpUri = sharedPref.getString(getString(R.string.key_uri_rate_http),
                "https://play.google.com/store/apps/details?id=" + getPackageName());

        // --- Ads Flag ---
        mainBannerFlag = sharedPref.getString(getString(R.string.key_flag_banner_main),
                getString(R.string.value_flag_banner_main));
        mainInterstitialFlag = sharedPref.getString(getString(R.string.key_flag_interstitial_main_chapter),
                getString(R.string.value_flag_interstitial_main_chapter));
        mainIntervalFlag = sharedPref.getString(getString(R.string.key_flag_interval_main_chapter),
                getString(R.string.value_flag_interval_main_chapter));

        // --- Iron Source ---
        ironSourceAppKey = sharedPref.getString(getString(R.string.key_iron_source_app),
                getString(R.string.value_ironsource_app_key));
        ironSourceBannerName = sharedPref.getString(getString(R.string.key_iron_banner_main_name),
                "");
        ironSourceInterstitialName = sharedPref.getString(getString(R.string.key_iron_interstitial_main_chapter_name),
                "");

        // --- Admob ---
        admobBannerId = sharedPref.getString(getString(R.string.key_admob_banner_main),
                getString(R.string.admob_banner_main));
        admobInterstitialId = sharedPref.getString(getString(R.string.key_admob_interstitial_main_chapter),
                getString(R.string.admob_interstitial_main_chapter));

        // --- Facebook ---
        facebookBannerId = sharedPref.getString(getString(R.string.key_fan_banner_main),
                getString(R.string.value_fan_banner_main));
        facebookInterstitialId = sharedPref.getString(getString(R.string.key_fan_interstitial_main_chapter),
                getString(R.string.value_fan_interstitial_main_chapter));

        String chapterBannerFlag = sharedPref.getString(getString(R.string.key_flag_banner_chapter),
                getString(R.string.value_flag_banner_chapter));

        // Khoi tao Ads
        if (mainBannerFlag.contains("1") || mainInterstitialFlag.contains("1") ||
                chapterBannerFlag.contains("1")) {
            // Each SDK starts only if some flag contains its digit in any position. This way a
            // network used only as a fallback is still initialized.
            MobileAds.initialize(this, new AdsInitListener(this));
        }

        if (mainBannerFlag.contains("2") || mainInterstitialFlag.contains("2") ||
                chapterBannerFlag.contains("2")) {
            IronSource.init(this, ironSourceAppKey, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        }

        if (mainBannerFlag.contains("3") || mainInterstitialFlag.contains("3") ||
                chapterBannerFlag.contains("3")) {
            AudienceNetworkAds.initialize(this);
        }

        bannerContainer = findViewById(R.id.bannerAdsMain);

        // IS_FIRTS_LAUNCHER is spelled the same way here and in saveFirstLaunchFlag, and the two
        // must match. After a successful copy the flag is saved as false. After a failed copy it
        // stays true, so the next launch copies again.
        boolean isFirstLaunch = sharedPref.getBoolean("IS_FIRTS_LAUNCHER", true);
        if (isFirstLaunch) {
            boolean dataExists = copyDatabaseFromAssets(this);
            saveFirstLaunchFlag(!dataExists);
        } else {
            // On later launches, the asset's available() byte count is compared with the database
            // file's length. A mismatch or any exception leads to a fresh copy over the existing
            // file.
            boolean dataExists = false;
            try {
                InputStream input = getAssets().open(databaseFileName);
                File dbFile = getDatabasePath(databaseFileName);
                if (input.available() == (int) dbFile.length()) {
                    dataExists = true;
                }
                input.close();
            } catch (Exception e) {
            }

            if (!dataExists) {
                copyDatabaseFromAssets(this);
            }
        }

        // Opened only after the copy step, so it reads the current file. The stories query below
        // depends on that table being present.
        database = this.openOrCreateDatabase(databaseFileName, MODE_PRIVATE, null);
        chapterListView = findViewById(R.id.listNode);

        // Code show chapterTitles
        Cursor cursor =
                database.rawQuery("select id, title from stories order by id", null);
        // Walking one cursor keeps ids and titles aligned. An empty table leaves both lists empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            chapterIds.add(cursor.getInt(0));
            chapterTitles.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        // The adapter is built on chapterTitles, so a list-view position is also an index into
        // chapterIds and chapterTitles.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.items_node, chapterTitles);
        chapterListView.setAdapter(adapter);

        // chapterAdTimer takes its interval from the remote flag, while appOpenAdTimer uses only
        // the bundled resource value. Each is given the appconfig preference name and its own key.
        chapterAdTimer = new Intervaltimer(getApplicationContext(),
                Integer.valueOf(mainIntervalFlag), "appconfig",
                getString(R.string.key_time_interval_main_chapter));
        appOpenAdTimer = new Intervaltimer(getApplicationContext(),
                Integer.valueOf(getString(R.string.value_flag_interval_app_open)), "appconfig",
                getString(R.string.key_time_interval_app_open));

        // Load Interstitial truoc
        switch (mainInterstitialFlag.split("")[0]) {
            // Only Admob as the first choice needs the full-screen callback ready here. When Admob
            // is the fallback, loadAdmobInterstitial creates the callback on demand.
            case "1":
                fullScreenCallbackHelper = new AdmobFullScreenCallback(this);
                break;
        }

        // The first character picks which interstitial to preload. The IronSource load is skipped
        // when one is already ready, and any other leading character preloads nothing.
        switch (mainInterstitialFlag.split("")[0]) {
            case "1": {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(MainActivity.this, admobInterstitialId, adRequest,
                        new AdmobInterstitialLoadCallback(MainActivity.this));
                break;
            }

            case "2":
                boolean ready = IronSource.isInterstitialReady();
                if (!ready) {
                    IronSource.setInterstitialListener(new IronSourceInterstitialListener(this));
                    IronSource.loadInterstitial();
                }
                break;

            case "3":
                loadFacebookInterstitial();
                break;
        }

        // The first character picks the banner network. Each loader moves to the second
        // character's network if its own load fails.
        switch (mainBannerFlag.split("")[0]) {
            case "1":
                loadAdmobBanner();
                break;

            case "2":
                loadIronSourceBanner();
                break;

            case "3":
                loadFacebookBanner();
                break;

        }

        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap saves the title first. If the interval has passed and an interstitial is
                // loaded, the ad is shown and selectedIndex keeps the position; otherwise the
                // chapter opens at once. Example: tapping position 4 with pendingInterstitialType
                // 3 after the interval shows the Facebook ad, and its dismissal opens position 4.
                String title = chapterTitles.get(position);
                SharedPreferences sharedPreferences = getSharedPreferences("appconfig", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("TITLE_LAST_CHAPTER", title);
                editor.commit();

                chapterListView.setSelection(position);

                if (chapterAdTimer.isIntervalPassed()) {
                    if (pendingInterstitialType > 0) {
                        selectedIndex = position;
                        showInterstitial(pendingInterstitialType);
                        return;
                    }
                }

                openChapter(position);
            }
        });

        loadLastChapterTitle();

        // Created before the background thread starts, so it already exists when that thread runs.
        handler = new Handler();
        Thread bgThread = new BackgroundThread(this);
        bgThread.start();
    }

    public static void loadAdmobInterstitial(MainActivity activity) {
        // Load a full-screen ad. Its full-screen callback is made here when Admob is only the
        // fallback network, so a closed ad still opens the tapped chapter.
        if (activity.fullScreenCallbackHelper == null) {
            activity.fullScreenCallbackHelper = new AdmobFullScreenCallback(activity);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.admobInterstitialId, adRequest, new AdmobInterstitialLoadCallback(activity));
    }

    public final void loadAdmobBanner() {
        // A new AdView replaces any earlier banner in the container. It stays hidden until
        // onAdLoaded.
        admobBannerView = new AdView(this);
        admobBannerView.setAdUnitId(admobBannerId);
        admobBannerView.setVisibility(View.GONE);
        bannerContainer.removeAllViews();
        bannerContainer.addView(admobBannerView);
        // Generate an Ad Request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Adaptive banner sized to the screen width in dp
        Display display = getWindowManager().getDefaultDisplay();
        // The adaptive size needs the width in dp, which is widthPixels divided by density. For
        // example, 1080 px at density 3.0 gives 360.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density));
        admobBannerView.setAdSize(adSize);
        admobBannerView.loadAd(adRequest);
        admobBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                admobBannerView.setVisibility(View.GONE);
                // The second flag character picks the fallback. Each network's failure switch
                // leaves out its own digit, so a fallback that also fails ends the chain instead
                // of looping. Example: with "12", Admob fails, then IronSource loads; if
                // IronSource fails, nothing more loads.
                switch (mainBannerFlag.split("")[1]) {
                    case "2":
                        loadIronSourceBanner();
                        break;
                    case "3":
                        loadFacebookBanner();
                        break;
                }
            }

            @Override
            public void onAdLoaded() {
                admobBannerView.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                // Records the Admob banner so onResume shows the container again.
                bannerLoadedType = 1;
            }
        });
    }

    public final void loadFacebookBanner() {
        // The Facebook banner has a fixed 50 dp height. The listener is attached inside the load
        // config when the load starts.
        facebookBannerView = new com.facebook.ads.AdView(this, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                facebookBannerView.setVisibility(View.GONE);
                // Falls back to Admob or IronSource by the second character. A "3" falls through,
                // ending the chain.
                switch (mainBannerFlag.split("")[1]) {
                    case "1":
                        loadAdmobBanner();
                        break;

                    case "2":
                        loadIronSourceBanner();
                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                facebookBannerView.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                bannerLoadedType = 3;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        bannerContainer.removeAllViews();
        bannerContainer.addView(facebookBannerView);
        facebookBannerView.loadAd(facebookBannerView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public final void loadIronSourceBanner() {
        // need layout params to set gravity in container
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The banner is inserted at index 0 of the emptied container, full width with wrapped
        // height.
        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.removeAllViews();
        bannerContainer.addView(ironSourceBanner, 0, lParams);

        ironSourceBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerLoadedType = 2;
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // View changes and the fallback load are posted to the UI thread from this
                // callback. The failed banner is removed before any fallback is added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews(); // Xoa luon banner loi di
                        bannerContainer.setVisibility(View.GONE);
                        switch (mainBannerFlag.split("")[1]) {
                            case "1":
                                loadAdmobBanner();
                                break;
                            case "3":
                                loadFacebookBanner();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        // An empty placement name loads the default placement; otherwise the configured placement
        // is used.
        if (ironSourceBannerName.isEmpty()) {
            IronSource.loadBanner(ironSourceBanner);
        } else {
            IronSource.loadBanner(ironSourceBanner, ironSourceBannerName);
        }
    }

    public final void loadFacebookInterstitial() {
        // A new ad object is created on every call. pendingInterstitialType stays 3 after an ad is
        // shown, while the next one loads.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), facebookInterstitialId);
        // On a load error, pendingInterstitialType drops to 0 so taps open chapters directly. The
        // second flag character then picks Admob or IronSource to load instead.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                pendingInterstitialType = 0;
                switch (mainInterstitialFlag.split("")[1]) {
                    case "1":
                        MainActivity.loadAdmobInterstitial(MainActivity.this);
                        break;
                    case "2":
                        boolean ready = IronSource.isInterstitialReady();
                        if (!ready) {
                            IronSource.setInterstitialListener(new IronSourceInterstitialListener(MainActivity.this));
                            IronSource.loadInterstitial();
                        }
                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                pendingInterstitialType = 3;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            // Dismissal starts the next Facebook load before opening the chapter that was tapped
            // when the ad appeared.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                MainActivity.this.loadFacebookInterstitial();
                openChapter(selectedIndex);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                // Reset lai thoi gian
                chapterAdTimer.resetTime();
                // Both timers restart when the ad appears, so the next chapter ad waits a full
                // interval.
                appOpenAdTimer.resetTime();
            }
        };

        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * interstitialType uses the pendingInterstitialType codes. When no ad is available the chapter
     * opens directly instead.
     */
    public final void showInterstitial(int interstitialType) {
        // Each case from 1 to 3 either shows an ad or calls openChapter(selectedIndex) when none
        // is ready, so the tap still leads somewhere. For IronSource, the named placement is used
        // when one is set. Any other value does neither.
        switch (interstitialType) {
            case 1:
                if (admobInterstitial != null) {
                    admobInterstitial.show(MainActivity.this);
                } else {
                    // Need go back chapter
                    openChapter(selectedIndex);
                }
                break;
            case 2:
                boolean ready = IronSource.isInterstitialReady();
                if (ready) {
                    if (ironSourceInterstitialName.isEmpty()) {
                        IronSource.showInterstitial();
                    } else {
                        IronSource.showInterstitial(ironSourceInterstitialName);
                    }
                } else {
                    openChapter(selectedIndex);
                }
                break;

            case 3:
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else {
                    openChapter(selectedIndex);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * caidat opens SettingActivity and thoat opens ExitActivity. Every id still goes on to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.caidat:
                intent = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.thoat:
                intent = new Intent(getApplicationContext(), ExitActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Save a string preference
    public void savePreference(String fieldName, String value) {
        // Writes synchronously with commit, to the same appconfig file used by every other
        // preference here.
        SharedPreferences sharedPref = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(fieldName, value);
        editor.commit();
    }

    // Save first launch flag
    public void saveFirstLaunchFlag(Boolean isFirst) {
        // Stored under the same misspelled key that onCreate reads.
        SharedPreferences sharedPref = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("IS_FIRTS_LAUNCHER", isFirst);
        editor.commit();
    }

    /**
     * Shows a notice that cannot be dismissed; its button opens the rate URI and finishes the
     * activity. show_rate_alert starts as status_flag equal to ON. It becomes true when
     * install_source lists installers and the actual installer is not among them or cannot be
     * read. When install_package lists packages, that result applies only if this app is listed;
     * otherwise the dialog shows anyway. Example: flag OFF, no source list, package list without
     * this app: the dialog still shows.
     */
    public void showRateDialog() {
        SharedPreferences sharedPref = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        String status_flag = sharedPref.getString(getString(R.string.key_status_flag), getString(R.string.value_status_flag));
        String status_notice = sharedPref.getString(getString(R.string.key_status_notice), getString(R.string.value_status_notice));
        String install_source = sharedPref.getString(getString(R.string.key_install_source), getString(R.string.value_install_source));
        String install_package = sharedPref.getString(getString(R.string.key_install_package), getString(R.string.value_install_package));

        boolean show_rate_alert = status_flag.equalsIgnoreCase("ON");
        boolean show_alert = true;
        //Check install source
        if (install_source.equalsIgnoreCase("0") == false && install_source.isEmpty() == false) {

            String str[] = install_source.split(",");
            List<String> sourcelist = new ArrayList<>(Arrays.asList(str));
            String installedFrom = null;
            try {
                // Below Android 11 the older installer query is used; from Android 11 on, the
                // install source's initiating package is used. Any exception leaves installedFrom
                // null, which counts as not in the list.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    installedFrom = getPackageManager().getInstallerPackageName(getPackageName());
                } else {
                    installedFrom = getPackageManager().getInstallSourceInfo(getPackageName()).getInitiatingPackageName();
                }

            } catch (Exception e) {
            }
            if (!(installedFrom != null && sourcelist.contains(installedFrom))) {
                show_rate_alert = true;
            }
        }

        if (install_package.equalsIgnoreCase("0") == false && install_package.isEmpty() == false) {
            String str[] = install_package.split(",");
            List<String> packagelist = new ArrayList<>(Arrays.asList(str));
            String currpackage = getPackageName();
            if (currpackage != null && packagelist.contains(currpackage)) {
                show_alert = show_rate_alert;
            }
        } else {
            show_alert = show_rate_alert;
        }

        if (show_alert == true) {
            // The link comes from the rate-HTTP preference with value_uri_rate_http as its
            // default, not from the rateHttpUri field.
            final String rateUri = sharedPref.getString(getString(R.string.key_uri_rate_http),
                    getString(R.string.value_uri_rate_http));

            AlertDialog.Builder mybuilder = new AlertDialog.Builder(
                    this, android.R.style.Theme_Material_Dialog_Presentation);
            mybuilder.setIcon(android.R.drawable.ic_dialog_alert);

            String app_name = getString(R.string.app_name);

            mybuilder.setTitle(app_name);
            mybuilder.setMessage(status_notice);

            DialogInterface.OnClickListener oncl = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri = Uri.parse(rateUri);
                    Intent goUri = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goUri);
                    finish();
                }
            };
            mybuilder.setPositiveButton(android.R.string.ok, oncl);

            // Because the dialog is not cancelable, the button is the only way out, and it
            // finishes the activity.
            mybuilder.setCancelable(false);
            AlertDialog alert = mybuilder.create();
            alert.show();
        }
    }

    // ham load
    public final void openChapter(int index) {
        // index must be below the list size; a negative index becomes 0. The row for
        // chapterIds.get(index) is loaded. When s_encode is 1, the plain content column is
        // replaced by the s_data blob, decrypted with the AES key from library row l_id 1 and read
        // as UTF-8. A decryption failure leaves the content empty.
        if (index < 0) index = 0;
        int chapterId = chapterIds.get(index);
        Cursor cursor = database.rawQuery("select id, title, content, s_data, s_encode from stories where id=" + chapterId, null);
        cursor.moveToFirst();
        chapterContent = cursor.getString(2);
        if (cursor.getInt(4) == 1) {// encoded
            byte[] encodeContent = cursor.getBlob(3);
            String decryptedContent = "";
            try {
                Cursor keyCursor = database.rawQuery("select l_data from library where l_id=1", null);
                keyCursor.moveToFirst();
                byte[] keydata = keyCursor.getBlob(0);
                keyCursor.close();
                SecretKeySpec skeySpec = new SecretKeySpec(keydata, "AES");
                // Instantiate the cipher
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] decrypted = cipher.doFinal(encodeContent);
                decryptedContent = new String(decrypted, "UTF-8");
            } catch (Exception ex) {
            }
            chapterContent = decryptedContent;
        }
        cursor.close();
        // Keeps the list scrolled to the chapter being opened.
        chapterListView.setSelection(index);

        chapterBundle = new Bundle();
        chapterBundle.putInt("bundle_main_to_chapter_intIndex", index);
        chapterBundle.putString("bundle_main_to_chapter_title", chapterTitles.get(index));
        // Html.fromHtml turns the stored markup into plain text before it is handed to
        // ChapterActivity.
        String content = Html.fromHtml(chapterContent).toString();
        chapterBundle.putString("bundle_main_to_chapter_content", content);

        intent = new Intent(getApplicationContext(), ChapterActivity.class);
        intent.putExtra("chapterPackage", chapterBundle);
        // Launched through activityResultLauncher, so ChapterActivity's result code 115 comes back
        // to this class to open another chapter.
        activityResultLauncher.launch(intent);
    }

    /**
     * Closes the database and destroys whichever Admob or Facebook banner view was created.
     */
    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
        }

        if (admobBannerView != null) {
            admobBannerView.destroy();
        }

        if (facebookBannerView != null) {
            facebookBannerView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Hides the banner container while paused. onResume shows it again only once some banner has
     * loaded.
     */
    @Override
    public void onPause() {
        if (admobBannerView != null) {
            admobBannerView.pause();
        }

        IronSource.onPause(this);
        bannerContainer.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (admobBannerView != null) {
            admobBannerView.resume();
        }

        // IronSource is told about pause and resume whichever network is in use.
        IronSource.onResume(this);
        if (bannerLoadedType > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Reads the title saved by a list tap or by the result handler. It is empty when none has been
     * saved.
     */
    public void loadLastChapterTitle() {
        SharedPreferences sharedPreferences = getSharedPreferences("appconfig", MODE_PRIVATE);
        lastChapterTitle = sharedPreferences.getString("TITLE_LAST_CHAPTER", "");
    }


    /**
     * Copies the asset database over the app's database file in 1 KB chunks. It returns true only
     * when the whole copy and close succeed and false on any exception. The finally block closes
     * both streams on every path.
     */
    public final boolean copyDatabaseFromAssets(Context context) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = context.getAssets().open(databaseFileName);
            String databasePath = getDatabasePath(databaseFileName).getAbsolutePath();
            out = new FileOutputStream(databasePath);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
