/*
 * Drives the library screens under Robolectric: the start screen's permission request, the tab
 * host, the folder tab's grouping and the folder screen's list with its ad row. Tests seed videos
 * through the base class's video helper and read rows back through its row and names helpers, so
 * what each list shows follows only from the files placed in that test's storage. An activity
 * started by a tap is taken from the shadow as an intent and then built from that intent, so
 * extras such as the folder title carry into the next screen.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The start button, the three tabs, the folder tab and a folder's videos. */
public class LibraryTest extends AppTest {

    @Test
    public void startAsksForStoragePermissionsAndOpensTheTabsOnceGranted() {
        StartActivity start = startScreen();
        start.findViewById(R.id.btn_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // The start screen asks for read and write storage together under request code 200, and
        // that same code is fed back as the result below.
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Under Robolectric the permission request itself is recorded as a started activity with
        // the system's request-permissions action, so it has to be taken from the queue first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        // Nothing else has started yet, so the tab host is not opened by the tap alone, only after
        // the result arrives.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A grant result of 0 is PERMISSION_GRANTED; with both granted here and in the shadow
        // above, the start screen goes on to open the tab host.
        start.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{0, 0});
        assertEquals(FolderActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithStoragePermissionsOpensTheThreeTabs() {
        // With both permissions granted up front, the tap skips the request and starts the tab
        // host at once, and that intent is then built into a real activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = startScreen();
        start.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class, next).setup().get();
        String[] tabs = new String[folders.tabLayout.getTabCount()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = folders.tabLayout.getTabAt(i).getText().toString();
        }
        // Tab order matters: index 0 is the folder tab, 1 is all videos and 2 is recent, which the
        // selectTab calls in the other tests rely on.
        assertArrayEquals(new String[]{"FOLDER", "ALL VIDEOS", "RECENT"}, tabs);
    }

    @Test
    public void folderTabGroupsByFolderAndOpensOneWithAnAdRowAfterThreeVideos() throws Exception {
        // Movies is added between Camera files, so two rows rather than three show that grouping
        // is by folder and not by runs of insertion.
        video("Camera/a.mp4");
        video("Camera/b.mp4");
        video("Movies/m.mp4");
        video("Camera/c.mp4");
        video("Camera/d.mp4");
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView list = selectTab(folders, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Camera", "Movies"), names(list));

        row(list, 0).findViewById(R.id.ll_item_folder).performClick();
        Intent next = shadowOf(folders).getNextStartedActivity();
        // The tapped folder's name travels as the TITLE extra and then becomes the folder screen's
        // title.
        assertEquals("Camera", next.getStringExtra("TITLE"));
        VideoFolderActivity camera = Robolectric.buildActivity(VideoFolderActivity.class, next).setup().get();
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.tv_title)).getText().toString());
        // Inside Camera the videos come newest first, d to a; after three videos a null name marks
        // the ad row, which pushes a to index 4.
        assertEquals(Arrays.asList("d", "c", "b", null, "a"), names(camera.dataRecyclerView));
    }

    @Test
    @Config(qualifiers = "de")
    public void videoDatesReadDayMonthYearInAnyDeviceLanguage() throws Exception {
        File a = video("Camera/a.mp4");
        // Calendar months are zero-based constants, so MARCH with day 5 reads back as 05/03/2024.
        a.setLastModified(new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTimeInMillis());
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView all = selectTab(folders, 1).findViewById(R.id.recyclerView);
        assertEquals("05/03/2024", ((TextView) row(all, 0).findViewById(R.id.tv_video_date)).getText().toString());

        // The folder screen here is built without an intent, so its rows come only from this
        // shared static list, which holds a's path alone.
        Temp.sortedVideoFilesData = new ArrayList<>(Collections.singletonList(a.getPath()));
        VideoFolderActivity camera = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        assertEquals("05/03/2024", ((TextView) row(camera.dataRecyclerView, 0).findViewById(R.id.tv_video_date)).getText().toString());
    }

    @Test
    public void emptyMediaStoreShowsTheNoDataView() {
        // No video is seeded, so the media store has nothing to list.
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        View page = selectTab(folders, 0);
        // The no-data view replaces the list rather than showing above an empty one.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_data_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
    }
}
