/*
 * Exercises the start screen's drawer, back handling, share and link buttons, ad placeholders and
 * update dialog. Taps go through helpers that idle the main looper for the tap debounce before
 * reading the started activity, since what a tap starts may only come after that wait. With ads on
 * and an interstitial loaded, the interstitial shows first and the action runs only once it
 * closes, through the splash screen acting as listener, which also loads the next interstitial.
 * Static fields on StringUtils, Temp and SplashActivity carry state between screens, so tests set
 * them before building the activities that read them.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.veltato.newfeaturesvideoplayer.ad.AdmobInterstitialHelper;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.model.StaticNativeAds;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends AppTest {
    /**
     * Expected store page for rating, and expected at the end of any shared text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer";
    private static final String MORE = "https://play.google.com/store/apps/developer?id=Example+Studio";
    private static final String POLICY = "https://sites.google.com/view/example-privacy-policy/home";

    /** Taps the view, waits out the tap debounce and returns the activity the screen started, if any. */
    private static Intent tap(StartActivity start, int id) {
        start.findViewById(id).performClick();
        // Waiting the full click_time_validation span lets both the debounce and a delayed action
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StringUtils.click_time_validation));
        return next(start);
    }

    private static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void assertShares(Intent intent) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end is checked, so the wording before the store link may change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, whose computeScroll drives it. */
    private static void settle(StartActivity start) {
        // 50 steps of 20 ms cover one second of animation time, idling the looper and then
        // advancing the slide each time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            start.dLayout.computeScroll();
        }
    }

    /** Taps with an interstitial loaded: what the tap starts comes only once the interstitial has closed. */
    private static Intent tapPastInterstitial(StartActivity start, int id) {
        start.findViewById(id).performClick();
        // While the interstitial shows, the tap itself starts nothing.
        assertNull(next(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StringUtils.click_time_validation));
        // its close loaded the next one
        assertNotNull(SplashActivity.interstitialAd);
        return next(start);
    }

    @Test
    public void menuOpensTheDrawerAndBackClosesFullScreenAdThenDrawerThenAsksToExit() {
        StartActivity start = startScreen();
        // The drawer's version label reads 1.0.0.
        assertEquals("1.0.0", start.version.getText().toString());
        start.findViewById(R.id.iv_menu).performClick();
        settle(start);
        assertTrue(start.dLayout.isDrawerOpen(Gravity.LEFT));
        // Hiding the main view and showing the ad view puts the screen in its full-screen ad
        // state.
        start.parentView.setVisibility(View.GONE);
        start.adFullView.setVisibility(View.VISIBLE);

        // The first back press only closes the full-screen ad and restores the main view; the
        // drawer stays open.
        start.onBackPressed();
        assertEquals(View.GONE, start.adFullView.getVisibility());
        assertEquals(View.VISIBLE, start.parentView.getVisibility());
        settle(start);
        assertTrue(start.dLayout.isDrawerOpen(Gravity.LEFT));

        // The second back press closes the drawer and shows no dialog yet.
        start.onBackPressed();
        settle(start);
        assertFalse(start.dLayout.isDrawerOpen(Gravity.LEFT));
        assertNull(ShadowDialog.getLatestDialog());

        // Only with the ad and the drawer both closed does back show the exit dialog; cancel
        // dismisses it and keeps the activity running.
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertSame(start.exitConfirmationDialog, exit);
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());

        // The same dialog instance shows again, and its close button dismisses it and finishes the
        // activity.
        start.onBackPressed();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_close).performClick();
        assertFalse(exit.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void shareRateMoreAndPolicyWithoutAnInterstitialActAtOnce() {
        StartActivity start = startScreen();
        // With ads off, each drawer item and its matching button reach the same target straight
        // after the debounce.
        assertShares(tap(start, R.id.ll_share_app));
        assertOpens(STORE, tap(start, R.id.ll_rate_app));
        assertOpens(MORE, tap(start, R.id.ll_other));
        assertOpens(POLICY, tap(start, R.id.ll_policy));
        assertShares(tap(start, R.id.btn_share));
        assertOpens(STORE, tap(start, R.id.btn_rate_us));
        assertOpens(MORE, tap(start, R.id.btn_other_app));
        // with ads on but no interstitial loaded, sharing still acts at once
        StringUtils.isEnableAds = true;
        assertShares(tap(start, R.id.ll_share_app));
        assertShares(tap(start, R.id.btn_share));

        // Offline, the policy link starts nothing and a no-internet toast is shown instead.
        setOnline(false);
        assertNull(tap(start, R.id.ll_policy));
        assertEquals(app.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAnInterstitialLoadedItShowsFirstAndItsCloseRunsTheAction() {
        StringUtils.isEnableAds = true;
        StringUtils.New_Interstitial = "interstitial-unit";
        // The splash is built while offline, and the interstitial is loaded afterwards by an
        // explicit call that passes the splash as both context and listener.
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        setOnline(true);
        AdmobInterstitialHelper.load(splash, splash, StringUtils.New_Interstitial);
        // Lets the load finish on the main looper before the start screen is built.
        idle();
        StartActivity start = startScreen();

        // the close runs the action through the listener (the splash) and loads the next one
        assertShares(tapPastInterstitial(start, R.id.ll_share_app));
        assertOpens(MORE, tapPastInterstitial(start, R.id.ll_other));
        assertOpens(POLICY, tapPastInterstitial(start, R.id.ll_policy));
        assertShares(tapPastInterstitial(start, R.id.btn_share));
        assertOpens(MORE, tapPastInterstitial(start, R.id.btn_other_app));
        // rating shows no interstitial
        assertOpens(STORE, tap(start, R.id.btn_rate_us));
        // Both rating entries behave alike, acting straight after the debounce.
        assertOpens(STORE, tap(start, R.id.ll_rate_app));
    }

    @Test
    public void staticBannerAndNativeTapsOpenTheirStoreLinksOrSayOffline() {
        StaticBannerAds banner = new StaticBannerAds();
        banner.setAppStoreURL("https://play.google.com/store/apps/details?id=com.example.one");
        // Static ads sit in Temp's shared lists before the start screen is built, and it reads
        // their store links from there.
        Temp.bannerStaticAdView.add(banner);
        StaticNativeAds nativeAd = new StaticNativeAds();
        nativeAd.setAppStoreURL("https://play.google.com/store/apps/details?id=com.example.two");
        Temp.nativeStaticAds.add(nativeAd);
        StartActivity start = startScreen();

        // The banner container opens the banner's link, while the top native image opens the
        // native ad's link.
        assertOpens(banner.getAppStoreURL(), tap(start, R.id.ad_container));
        assertOpens(nativeAd.getAppStoreURL(), tap(start, R.id.iv_static_top));
        setOnline(false);
        // Offline, a banner tap starts nothing and shows the no-internet toast.
        assertNull(tap(start, R.id.ad_container));
        assertEquals(app.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStaticAdsThePlaceholderTapsOpenNothing() {
        StartActivity start = startScreen();
        // With both static lists empty, the placeholders start nothing.
        assertNull(tap(start, R.id.ad_container));
        assertNull(tap(start, R.id.iv_static_top));
        // Tapped directly and read at once, with no debounce wait.
        start.staticNativeImage2.performClick();
        assertNull(next(start));
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // The ad containers on the tab host and the folder screen likewise start nothing without
        // static ads.
        folders.adContainer.performClick();
        assertNull(next(folders));
        VideoFolderActivity folder = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        folder.adContainer.performClick();
        // past ButterKnife's tap debounce
        idle();
        assertNull(next(folder));
    }

    @Test
    public void anotherStoreVersionShowsWhatsNewWhoseUpdateOpensTheStore() {
        StartActivity start = startScreen();
        // The installed version is set so the comparison below has a known side.
        start.currentVersion = "1.0.0";
        // onPostExecute is called directly with the store's version; an equal version leaves the
        // dialog hidden.
        start.new GetVersionCode().onPostExecute("1.0.0");
        assertFalse(start.whatsNewDialog.isShowing());

        // A different version string shows the dialog with its heading and a non-empty what's-new
        // text.
        start.new GetVersionCode().onPostExecute("1.1.0");
        assertTrue(start.whatsNewDialog.isShowing());
        assertEquals("A new version is available", start.versionNameTextView.getText().toString());
        assertFalse(start.whatsNewTextView.getText().toString().isEmpty());
        // The update button dismisses the dialog and opens the store page.
        start.whatsNewDialog.findViewById(R.id.bt_update).performClick();
        assertFalse(start.whatsNewDialog.isShowing());
        assertOpens(STORE, next(start));
    }
}
