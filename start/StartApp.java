/*
 * The start: the host's part only. Android is the host, here Robolectric: this starts the
 * ad-config server replacement on loopback, puts a few videos on the device's storage and in the
 * media-store stand-in, grants the storage permissions, creates the manifest's androidx.startup
 * provider (Robolectric creates no manifest providers), launches the manifest's launcher activity
 * and prints what each screen that follows shows. Run: mvn -B -q test -Pstart
 */

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import adconfig.AdConfigServer;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import mediastore.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigServer server = new AdConfigServer(new File("stubs/adconfig/data"));
        String base = server.start();
        StringUtils.ADMOB_ADS_API = base + "/google-ads/" + app.getPackageName();
        StringUtils.STATIC_ADS_API = base + "/pi-ads";

        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String name : new String[]{"Camera/holiday.mp4", "Camera/birthday.mp4", "Movies/trailer.mp4"}) {
            File video = new File(Environment.getExternalStorageDirectory(), name);
            video.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[2048]);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // The splash asks the config server, then opens the next screen after its 5 s.
        for (int i = 0; i < 6; i++) {
            Intent next = waitForNext(screen, 100);
            if (next == null) {
                break;
            }
            screen = open(next);
            if (screen.getClass().getSimpleName().equals("IntroActivity")) {
                click(screen, "btn_get_start");
            } else if (screen.getClass().getSimpleName().equals("StartActivity")) {
                click(screen, "btn_start");
            }
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /** Waits up to the given number of 100 ms steps of real and looper time for a started activity. */
    private static Intent waitForNext(Activity activity, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static void click(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        System.out.println("-> tap " + idName);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the text of every shown TextView (buttons included) on the screen. */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
