/*
 * Checks DatabaseHelper on Robolectric's SQLite. It inserts two notes, finds them by path along
 * with a miss, and updates one by id. It then checks that rows come back in insertion order,
 * deletes by id, and checks the count and the lookups.
 */
package com.veltato.newfeaturesvideoplayer;

import static org.junit.Assert.assertEquals;

import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;

import org.junit.Test;

/** The watch history the lists rest on: notes found by path, updated and deleted by id. */
public class HistoryTest extends AppTest {

    @Test
    public void notesAreFoundByPathAndUpdatedAndDeletedByTheirId() {
        DatabaseHelper history = new DatabaseHelper(app);
        // insert returns a long row id, and the cast matches the int ids that findNote and
        // updateNote use.
        int a = (int) history.insertNote("/v/a.mp4", "a", "01/01/2000", "1.00 KB");
        int b = (int) history.insertNote("/v/b.mp4", "b", "01/01/2000", "2.00 KB");
        assertEquals(a, history.findNote("/v/a.mp4"));
        assertEquals(b, history.findNote("/v/b.mp4"));
        assertEquals(-1, history.findNote("/v/c.mp4"));

        history.updateNote(b, "/v/b.mp4", "b", "02/02/2020", "2.00 KB");
        // Index 0 is a and index 1 is b, so this also checks the order in which getAllNotes
        // returns rows, since it has no ORDER BY.
        assertEquals("01/01/2000", history.getAllNotes().get(0).getDate());
        assertEquals("02/02/2020", history.getAllNotes().get(1).getDate());

        // After the delete only b remains, so the count is 1 and a's path no longer finds a row.
        history.deleteNoteByID(a);
        assertEquals(1, history.getNotesCount());
        assertEquals(-1, history.findNote("/v/a.mp4"));
        assertEquals(b, history.findNote("/v/b.mp4"));
    }
}
