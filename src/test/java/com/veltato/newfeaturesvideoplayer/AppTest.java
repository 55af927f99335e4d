package com.veltato.newfeaturesvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.tinydb.AppLaunchPref;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part for every test: the androidx.startup provider and the media-store stand-in
 * (Robolectric creates no manifest providers), and the app's static state reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (!AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        } else {
            new ProcessLifecycleInitializer().create(app);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        StringUtils.isEnableAds = false;
        StringUtils.setCountPosition = -1;
        StringUtils.isRate = StringUtils.isShare = StringUtils.isMore = StringUtils.isPolicy = StringUtils.isPlayer = false;
        StringUtils.New_Banner = StringUtils.New_Interstitial = StringUtils.New_Native = StringUtils.New_OpenAd = "";
        SplashActivity.interstitialAd = null;
        SplashActivity.appOpenAd = null;
        Temp.bannerStaticAdView.clear();
        Temp.fullScreenStaticAd.clear();
        Temp.nativeStaticAds.clear();
        Temp.videoFilesData.clear();
        Temp.playerList.clear();
        Field sp = AppLaunchPref.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    /**
     * Robolectric keeps ProcessLifecycleOwner from test to test while it makes a new application
     * for each: back to a fresh process's state (nothing started), so that the next application's
     * AppOpenManager is not started at once, before any activity.
     */
    @After
    public void resetProcessLifecycle() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, name.endsWith("Counter") ? (Object) 0 : (Object) true);
        }
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    @After
    public void tearDownHost() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(((VideoPlayer) app).appOpenManager);
    }

    /** A video file on the device's storage, listed in the media-store stand-in. */
    protected File video(String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, 10 s at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Selects a FolderActivity tab as a tap does and returns the view of its page. */
    protected static View selectTab(FolderActivity activity, int tab) {
        activity.tabLayout.getTabAt(tab).select();
        idle();
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + tab);
        return page.getView();
    }

    /** The row at the list position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The video names of the list's rows, null for an ad row. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv_video_nm);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    /** Opens the row's more menu and taps its item (R.id.tv_share or R.id.tv_delete). */
    protected void menu(View row, int item) {
        idle();
        row.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // past the adapter's tap debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StringUtils.click_time_validation));
    }

    /** Turns the device's network on (a connected Wi-Fi, as Robolectric starts) or off. */
    protected void setOnline(boolean online) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The main screen, created offline so that it starts no store version check; online again after. */
    protected StartActivity startScreen() {
        setOnline(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        setOnline(true);
        return start;
    }
}
