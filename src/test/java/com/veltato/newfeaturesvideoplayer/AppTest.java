package com.veltato.newfeaturesvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.tinydb.AppLaunchPref;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
