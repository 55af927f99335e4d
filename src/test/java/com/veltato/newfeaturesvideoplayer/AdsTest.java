/*
 * Robolectric tests of the ad paths: banner failure and its timed reload, the interstitial's count
 * rule, the app-open ad on return to the foreground, and the full-screen static ad. Each test
 * starts from AppTest's reset state, with ads off and empty unit ids, and sets only what it needs.
 * Delays are checked by idling the main looper for fixed durations, so a timer firing early or
 * late shows up in the assertions.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.veltato.newfeaturesvideoplayer.ad.AdmobBannerHelper;
import com.veltato.newfeaturesvideoplayer.ad.AdmobInterstitialHelper;
import com.veltato.newfeaturesvideoplayer.ad.AppOpenManager;
import com.veltato.newfeaturesvideoplayer.ad.StaticInterstitialHelper;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.BaseActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.model.StaticInterstitialAds;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends AppTest {

    @Test
    public void failedBannerShowsTheStaticImageAndReloadsAfterTheDelay() {
        // Ads are on but New_Banner stays empty, so the first banner load fails and the static
        // image takes the banner's place.
        StringUtils.isEnableAds = true;
        StartActivity start = startScreen();
        // AdmobBannerHelper.mAdView is read now because the next screen puts its own banner there.
        AdView banner = AdmobBannerHelper.mAdView;
        assertSame(start.bottomView, banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, start.adContainer.getVisibility());
        // a screen opened meanwhile has a banner of its own, which fails too
        Robolectric.buildActivity(FolderActivity.class).setup();
        AdView folderBanner = AdmobBannerHelper.mAdView;

        // the reload succeeds once the unit id is there (setup itself took a few ms of the delay)
        banner.setAdUnitId("banner-unit");
        // Stopping 100 ms short of AD_DELAY_TIME, the reload has not run, so the banner is still
        // hidden. The next 100 ms crosses the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdmobBannerHelper.AD_DELAY_TIME - 100));
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, start.adContainer.getVisibility());
        // The folder screen's banner still has no unit id, so its own reload fails and it stays
        // hidden. Each reload touches only its own banner.
        assertEquals(View.GONE, folderBanner.getVisibility());
    }

    /** Whether showInterstitialWithCount shows the (loaded) interstitial at that count. */
    private static boolean showsAt(BaseActivity activity, int count) {
        // A null interstitialAd means none is loaded, so one is loaded first. Showing an ad sets
        // the field back to null, which the return value reads.
        if (SplashActivity.interstitialAd == null) {
            AdmobInterstitialHelper.load(activity, () -> { }, "interstitial-unit");
            idle();
        }
        activity.showInterstitialWithCount(activity, count);
        idle();
        return SplashActivity.interstitialAd == null;
    }

    @Test
    public void interstitialShowsAtEveryCountPositionOrAlwaysWithoutOne() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With a count position of 3, the counts 0, 3 and 6 are multiples and show the ad, while 1
        // and 2 do not. An ad left loaded by a call that does not show it is reused by the next
        // call.
        StringUtils.setCountPosition = 3;
        assertTrue(showsAt(activity, 0));
        assertFalse(showsAt(activity, 1));
        assertFalse(showsAt(activity, 2));
        assertTrue(showsAt(activity, 3));
        assertTrue(showsAt(activity, 6));
        // With -1, as a config error leaves it, counts 1 and 2 show too.
        StringUtils.setCountPosition = -1;
        assertTrue(showsAt(activity, 1));
        assertTrue(showsAt(activity, 2));
    }

    /** The app goes to the background (its only screen stops) and comes back. */
    private static void backgroundAndBack(ActivityController<?> screen) {
        // Stopping the only activity lets ProcessLifecycleOwner report the background after its
        // short delay, which the one-second idle covers. restart then brings the app back to the
        // foreground.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // restart() starts it too
        screen.restart().resume();
        idle();
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForegroundButNotOverTheSplash() {
        // The manager built in the Application's onCreate, which observes the process lifecycle.
        AppOpenManager manager = ((VideoPlayer) app).appOpenManager;
        StringUtils.New_OpenAd = "app-open-unit";
        // The screen is set up without network so that it makes no store request.
        setOnline(false);
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // the first start had none to show, so it loaded one
        assertTrue(manager.isAdAvailable());
        // a shown ad is used up: with no unit id, none follows it
        StringUtils.New_OpenAd = "";
        backgroundAndBack(start);
        assertFalse(manager.isAdAvailable());

        // From here the foreground activity on return is the splash.
        start.pause().stop().destroy();
        StringUtils.New_OpenAd = "app-open-unit";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The unit id is set only for this fetch and cleared before the return, so an ad found
        // afterwards is this one, left unshown over the splash.
        manager.fetchAd();
        idle();
        StringUtils.New_OpenAd = "";
        backgroundAndBack(splash);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void staticInterstitialCoversTheScreenUntilClosedAndATapOpensItsLink() {
        StaticInterstitialAds ad = new StaticInterstitialAds();
        ad.setAppStoreURL("https://play.google.com/store/apps/details?id=com.example.one");
        Temp.fullScreenStaticAd.add(ad);
        StartActivity start = startScreen();

        // Loading with the start screen's views covers parentView with adFullView and locks the
        // drawer closed.
        StaticInterstitialHelper.getInstance().load(start, start.parentView, start.adFullView, start.adFullImageView,
                start.adCloseView, start.dLayout, true);
        assertEquals(View.GONE, start.parentView.getVisibility());
        assertEquals(View.VISIBLE, start.adFullView.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, start.dLayout.getDrawerLockMode(Gravity.LEFT));

        // The tap starts an ACTION_VIEW intent for the ad's store URL, and Robolectric records the
        // intent instead of opening it.
        start.adFullImageView.performClick();
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(ad.getAppStoreURL(), link.getDataString());

        // Closing reverses all three changes: the content is shown, the ad view hidden and the
        // drawer unlocked.
        start.adCloseView.performClick();
        assertEquals(View.VISIBLE, start.parentView.getVisibility());
        assertEquals(View.GONE, start.adFullView.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, start.dLayout.getDrawerLockMode(Gravity.LEFT));
    }
}
