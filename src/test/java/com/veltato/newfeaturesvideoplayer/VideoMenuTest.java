/*
 * Opens each list's more menu to share and delete videos, then checks the file, the history entry
 * and the rows left afterwards. A share must go out as a chooser around a send intent with a video
 * type and a content URI from the app's FileProvider. The folder screen confirms deletion through
 * its own dialog's yes button, while the two tabs use an alert dialog's positive button and need
 * the main looper idled before checking. On the recent tab deletion removes only the history entry
 * and leaves the file in place.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The more menu of the three video lists: share, then delete. */
public class VideoMenuTest extends AppTest {
    /**
     * History database used to check which entries remain.
     */
    private DatabaseHelper history;
    private File a;

    @Before
    public void setUpVideo() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has its own storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        history = new DatabaseHelper(app);
        a = video("Camera/a.mp4");
        // Because a is also in history, every test starts with a listed on the recent tab.
        history.insertNote(a.getPath(), "a", "01/01/2000", "1.02 KB");
    }

    @Test
    public void folderListDeletesFileHistoryEntryAndRowThenTheMovedUpRowSharesItsOwnVideo() throws Exception {
        File b = video("Camera/b.mp4");
        // a comes first and b second in the folder list, so deleting row 0 removes a.
        Temp.sortedVideoFilesData = new ArrayList<>(Arrays.asList(a.getPath(), b.getPath()));
        Intent open = new Intent(app, VideoFolderActivity.class).putExtra("TITLE", "Camera");
        VideoFolderActivity folder = Robolectric.buildActivity(VideoFolderActivity.class, open).setup().get();
        RecyclerView list = folder.dataRecyclerView;

        menu(row(list, 0), R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(a.exists());
        // findNote yields -1 once no entry has the path.
        assertEquals(-1, history.findNote(a.getPath()));
        // b moves up into row 0.
        assertEquals(Collections.singletonList("b"), names(list));
        menu(row(list, 0), R.id.tv_share);
        // Sharing b shows the moved-up row now binds to b and not to the deleted a.
        assertShares(folder, b);
    }

    @Test
    public void allVideosTabSharesThenDeletesFileHistoryEntryAndRowAndShowsNoDataWhenEmpty() throws Exception {
        File b = video("Camera/b.mp4");
        history.insertNote(b.getPath(), "b", "01/01/2000", "1.02 KB");
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        View page = selectTab(folders, 1);
        RecyclerView list = page.findViewById(R.id.recyclerView);

        // rows b a (ad)
        menu(row(list, 0), R.id.tv_share);
        assertShares(folders, b);
        menu(row(list, 0), R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion finish before the checks run.
        idle();
        assertFalse(b.exists());
        assertEquals(-1, history.findNote(b.getPath()));
        assertEquals(Collections.singletonList("a"), names(list));
        // The shared player list now holds only a's path, so the player plays what the tab shows.
        assertEquals(Collections.singletonList(a.getPath()), Temp.playerList);

        menu(row(list, 0), R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        // Deleting the last video swaps in the no-data view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_data_view).getVisibility());
    }

    @Test
    public void recentTabSharesThenDeletesOnlyTheHistoryEntry() throws Exception {
        // An mkv file checks that sharing does not depend on the mp4 extension.
        File m = video("Camera/m.mkv");
        history.insertNote(m.getPath(), "m.mkv", "01/01/2000", "1.02 KB");
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView list = selectTab(folders, 2).findViewById(R.id.recyclerView);

        // rows a m (ad); a video that is no mp4 goes out as a video too
        menu(row(list, 1), R.id.tv_share);
        assertShares(folders, m);
        menu(row(list, 0), R.id.tv_share);
        assertShares(folders, a);
        menu(row(list, 0), R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The history entry for a is gone and only m remains listed.
        assertEquals(-1, history.findNote(a.getPath()));
        assertEquals(Collections.singletonList("m.mkv"), names(list));
        // The file itself stays on the recent tab; only its history entry goes.
        assertTrue(a.exists());
    }

    /** The activity started a chooser for sending the file through the app's FileProvider. */
    private static void assertShares(Activity activity, File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A wildcard video type covers any container.
        assertEquals("video/*", send.getType());
        // Camera is the folder under the provider's external root, followed by the file's own
        // name.
        assertEquals(Uri.parse("content://com.veltato.newfeaturesvideoplayer.provider/external/Camera/" + file.getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
