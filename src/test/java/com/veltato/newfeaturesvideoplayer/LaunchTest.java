/*
 * Robolectric tests of the launch path. The splash screen reads the ad config and the static ads
 * from a local AdConfigServer, fills StringUtils and Temp, loads the interstitial and app-open ads
 * in advance, and after 5 s opens the intro or the main screen according to the stored
 * first-launch flag. serve points StringUtils' two API URLs at the server, and stopServer restores
 * them and stops the server after each test. The cases are offline start, an active config, a
 * config error, a static-ads answer without data, back during the splash and the intro's get-start
 * button.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import adconfig.AdConfigServer;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.IntroActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.tinydb.AppLaunchPref;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {
    /**
     * The app's package, which names the config path and the static-ads file the server answers
     * with.
     */
    private static final String PACKAGE = "com.veltato.newfeaturesvideoplayer";
    /**
     * Folder of answer files for the server, read relative to the working directory of the test
     * run.
     */
    private static final File DATA = new File("stubs/adconfig/data");
    /**
     * Captured at class load, before any test changes them, so that stopServer can restore them.
     */
    private static final String ADMOB_ADS_API = StringUtils.ADMOB_ADS_API, STATIC_ADS_API = StringUtils.STATIC_ADS_API;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AdConfigServer server;

    @After
    public void stopServer() {
        // Tests that never call serve leave server null.
        if (server != null) {
            server.stop();
        }
        StringUtils.ADMOB_ADS_API = ADMOB_ADS_API;
        StringUtils.STATIC_ADS_API = STATIC_ADS_API;
    }

    /** Points the app at an ad-config server answering from the folder. */
    private void serve(File folder) throws IOException {
        server = new AdConfigServer(folder);
        // start returns the base URL of the running server, and both APIs are paths under it.
        String base = server.start();
        StringUtils.ADMOB_ADS_API = base + "/google-ads/" + PACKAGE;
        // The static-ads file sits at pi-ads/<package>.json in a served folder, as the
        // config-error test shows by copying only that file.
        StringUtils.STATIC_ADS_API = base + "/pi-ads";
    }

    /** The intent the splash starts exactly 5 s after the config answers (none before). */
    private static Intent mainScreenAfterFiveSeconds(SplashActivity splash) {
        // Splitting the 5000 ms into 4900 and 100 pins the launch to the last 100 ms before the
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void offlineSplashOpensIntroAfterFiveSeconds() throws Exception {
        // Without network the splash loads no static ads and no interstitial, which the last two
        // assertions check.
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = mainScreenAfterFiveSeconds(splash);
        // No first-launch flag was stored, so the intro opens.
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Temp.bannerStaticAdView.isEmpty());
        assertNull(SplashActivity.interstitialAd);
    }

    @Test
    public void activeConfigTakesServerIdsAndStaticAdsAndTheMainScreenShowsTheOpenAd() throws Exception {
        serve(DATA);
        // Storing the install flag makes the splash open StartActivity instead of the intro.
        AppLaunchPref.init(app);
        AppLaunchPref.setIsAppInstallFirstTime(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The static ads arrive from a request off the main thread, so the wait ends once the
        // native list has entries, and idle then runs what that request posted.
        idleUntil(() -> !Temp.nativeStaticAds.isEmpty());
        idle();

        assertTrue(StringUtils.isEnableAds);
        // These values come from the served config file.
        assertEquals(3, StringUtils.setCountPosition);
        assertEquals("banner-unit", StringUtils.New_Banner);
        assertEquals("interstitial-unit", StringUtils.New_Interstitial);
        assertEquals("native-unit", StringUtils.New_Native);
        assertEquals("app-open-unit", StringUtils.New_OpenAd);
        assertNotNull(SplashActivity.interstitialAd);
        assertNotNull(SplashActivity.appOpenAd);
        // The two banners come back in the order of the answer.
        assertEquals(2, Temp.bannerStaticAdView.size());
        assertEquals("http://127.0.0.1/static/banner_one.png", Temp.bannerStaticAdView.get(0).getBannerURL());
        assertEquals("http://127.0.0.1/static/banner_two.png", Temp.bannerStaticAdView.get(1).getBannerURL());
        assertEquals("http://127.0.0.1/static/fullscreen_one.png", Temp.fullScreenStaticAd.get(0).getBannerURL());
        assertEquals("http://127.0.0.1/static/native_two.png", Temp.nativeStaticAds.get(0).getBannerURL());

        Intent next = mainScreenAfterFiveSeconds(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Opening the main screen shows the app-open ad loaded earlier, and that clears
        // SplashActivity.appOpenAd.
        startScreen();
        assertNull(SplashActivity.appOpenAd);
    }

    @Test
    public void configErrorFallsBackToBundledIdsWithAdsOff() throws Exception {
        File folder = tmp.newFolder();
        String json = "pi-ads/" + PACKAGE + ".json";
        new File(folder, "pi-ads").mkdir();
        // Only the static-ads file is copied, so the server finds no answer for the Admob config
        // and the app takes its error path.
        Files.copy(new File(DATA, json).toPath(), new File(folder, json).toPath());
        serve(folder);
        // as a previous answer may have left them
        StringUtils.isEnableAds = true;
        StringUtils.setCountPosition = 3;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> !Temp.nativeStaticAds.isEmpty());
        idle();

        // The error turns ads off and resets the count position despite the earlier values. The
        // unit ids fall back to the app's string resources, and no ad is loaded in advance.
        assertFalse(StringUtils.isEnableAds);
        assertEquals(-1, StringUtils.setCountPosition);
        assertEquals(app.getString(R.string.bannerId), StringUtils.New_Banner);
        assertEquals(app.getString(R.string.interstitialId), StringUtils.New_Interstitial);
        assertEquals(app.getString(R.string.nativeId), StringUtils.New_Native);
        assertEquals(app.getString(R.string.open_add_id), StringUtils.New_OpenAd);
        assertNull(SplashActivity.interstitialAd);
        assertNull(SplashActivity.appOpenAd);
        // Static ads still load, because their answer is separate from the failed config.
        assertEquals(2, Temp.bannerStaticAdView.size());
        Intent next = mainScreenAfterFiveSeconds(splash);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void staticAdsAnswerWithoutItsDataStillOpensTheMainScreen() throws Exception {
        File folder = tmp.newFolder();
        new File(folder, "pi-ads").mkdir();
        // An empty JSON object has no data field, so the parsed StaticAd's getData returns null.
        Files.write(new File(folder, "pi-ads/" + PACKAGE + ".json").toPath(), "{}".getBytes());
        serve(folder);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait is on finishing rather than on static ads, which never arrive here.
        idleUntil(splash::isFinishing);
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNoScreenAfterIt() {
        setOnline(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and a full teardown both happen before the 5 s mark, and the 6 s idle passes the
        // mark without any screen being started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void getStartOpensTheMainScreenAndLaterLaunchesGoStraightThere() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The click stores the install flag, which the later splash run in this test shows by
        // opening StartActivity.
        intro.findViewById(R.id.btn_get_start).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Offline, so the later splash's choice depends only on the stored flag.
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = mainScreenAfterFiveSeconds(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
