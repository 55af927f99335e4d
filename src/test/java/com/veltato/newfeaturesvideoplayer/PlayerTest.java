/*
 * Checks that a tap on a row in any of the three lists starts the player with that row's file and
 * that playing records the video in the history database with today's date. Each list inserts an
 * ad slot after a number of videos, so the tapped positions sit past that slot and show that a tap
 * maps to its video rather than to its raw position. The player itself reads the shared static
 * player list and an index extra, moves on to the next entry after completion while skipping null
 * slots and wrapping at the end, and shows a toast on error.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.FolderActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.PlayerActivity;
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;
import com.veltato.newfeaturesvideoplayer.database.Note;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Plays from the three video lists: the tapped row's file reaches the player, the history. */
public class PlayerTest extends AppTest {
    /**
     * History database on the test's app context; tests read it back to see what playing wrote.
     */
    private DatabaseHelper history;
    private String today;

    @Before
    public void setUpHistory() {
        history = new DatabaseHelper(app);
        // Formatted in the same dd/MM/yyyy pattern that the recorded play dates are compared
        // against.
        today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    @Test
    public void folderListPlaysTheVideoPastTheAdRowAndRecordsIt() throws Exception {
        File a = video("Camera/a.mp4");
        video("Camera/b.mp4");
        video("Camera/c.mp4");
        video("Camera/d.mp4");
        // as the folder tab's tap leaves it: newest first
        Temp.sortedVideoFilesData = new ArrayList<>();
        for (String name : new String[]{"d", "c", "b", "a"}) {
            // Paths are built from a's folder so they match the files the video helper created.
            Temp.sortedVideoFilesData.add(new File(a.getParentFile(), name + ".mp4").getPath());
        }
        // TITLE is supplied here as the folder tab's tap would supply it.
        Intent open = new Intent(app, VideoFolderActivity.class).putExtra("TITLE", "Camera");
        VideoFolderActivity folder = Robolectric.buildActivity(VideoFolderActivity.class, open).setup().get();
        // rows d c b (ad) a
        row(folder.dataRecyclerView, 4).findViewById(R.id.ll_itemView).performClick();

        // The started intent is built into a player, whose video view must hold a's path, not the
        // path at raw position 4.
        assertEquals(a.getPath(), shadowOf(play(shadowOf(folder).getNextStartedActivity())).getVideoPath());
        List<Note> notes = history.getAllNotes();
        // Exactly one entry: the first play of a inserts a new row.
        assertEquals(1, notes.size());
        assertEquals(a.getPath(), notes.get(0).getPath());
        assertEquals(today, notes.get(0).getDate());
    }

    @Test
    public void allVideosTabPlaysTheVideoPastTheAdSlotAndUpdatesItsPlayDate() throws Exception {
        File a = video("Camera/a.mp4");
        video("Camera/b.mp4");
        video("Camera/c.mp4");
        // Starting from an old entry dated 01/01/2000 shows that playing again rewrites the date
        // instead of adding a second entry.
        history.insertNote(a.getPath(), "a", "01/01/2000", "1.02 KB");
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView list = selectTab(folders, 1).findViewById(R.id.recyclerView);
        // rows c b (ad) a
        row(list, 3).findViewById(R.id.ll_itemView).performClick();

        assertEquals(a.getPath(), shadowOf(play(shadowOf(folders).getNextStartedActivity())).getVideoPath());
        List<Note> notes = history.getAllNotes();
        assertEquals(1, notes.size());
        // Still a single entry, now carrying today's date.
        assertEquals(today, notes.get(0).getDate());
    }

    @Test
    public void recentTabPlaysTheHistoryEntryPastTheAdSlot() throws Exception {
        for (String name : new String[]{"a", "b", "c"}) {
            // Each video is recorded in history in the order a, b, c, which the recent tab lists
            // in that same order.
            history.insertNote(video("Camera/" + name + ".mp4").getPath(), name, "01/01/2000", "1.02 KB");
        }
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        RecyclerView list = selectTab(folders, 2).findViewById(R.id.recyclerView);
        // rows a b (ad) c
        row(list, 3).findViewById(R.id.ll_itemView).performClick();

        // The third history entry is c, the video shown past the ad slot at position 2.
        assertEquals(history.getAllNotes().get(2).getPath(), shadowOf(play(shadowOf(folders).getNextStartedActivity())).getVideoPath());
    }

    @Test
    public void completionPlaysTheNextVideoSkippingAdSlotsAndWrapsToTheFirst() {
        // A null marks an ad slot in the player list, here at index 2 between b and c.
        Temp.playerList.addAll(Arrays.asList("/v/a.mp4", "/v/b.mp4", null, "/v/c.mp4"));
        VideoView video = play(new Intent(app, PlayerActivity.class).putExtra("index", 1));
        assertEquals("/v/b.mp4", shadowOf(video).getVideoPath());
        // The title view shows only the file name, without its folder.
        assertEquals("b.mp4", find((View) video.getParent(), TextView.class).getText().toString());

        // Completion on b steps over the null at index 2 to c at index 3.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("/v/c.mp4", shadowOf(video).getVideoPath());
        // From c, the last entry, the next completion wraps around to a at index 0.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("/v/a.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void playerErrorShowsTheToast() {
        Temp.playerList.add("/v/a.mp4");
        VideoView video = play(new Intent(app, PlayerActivity.class).putExtra("index", 0));
        // An error callback from the video view surfaces as a toast with the fixed text checked
        // below.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the player with the intent; returns its video view. */
    private static VideoView play(Intent intent) {
        // setup takes the player through create, start and resume, so its video view is already
        // set up when the search runs.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Searching from the content root finds the video view however deeply the layout nests it.
        return find(player.findViewById(android.R.id.content), VideoView.class);
    }

    /** The first view of the type in the tree, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts, so a call made on a view of the type returns that same view.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                // The first match in a child's subtree wins, and later siblings are never
                // searched.
                if (found != null) {
                    return found;
                }
            }
        }
        // Returned for leaves of another type and for groups without a match; callers use the
        // result directly, so a missing view fails the test.
        return null;
    }
}
