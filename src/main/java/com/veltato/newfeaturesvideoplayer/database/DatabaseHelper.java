/*
 * Stores the watch history in one SQLite table, whose name, columns and CREATE statement come from
 * Note. Rows are inserted, updated and deleted by their row id and looked up by path. findNote
 * returns the id that updateNote and deleteNoteByID take, so an entry can be located by path and
 * then changed by id. Each method gets its database from SQLiteOpenHelper itself. Raising
 * DATABASE_VERSION makes onUpgrade drop the table, which loses the history, and then create it
 * again.
 */
package com.veltato.newfeaturesvideoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch history: one Note per played video, found by its path.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notes_db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Note.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Note.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Shared by insert and update so that both write the same four columns. The id column is left
     * for AUTOINCREMENT to fill.
     */
    private static ContentValues values(String path, String name, String date, String size) {
        ContentValues values = new ContentValues();
        values.put(Note.COLUMN_PATH, path);
        values.put(Note.COLUMN_NAME, name);
        values.put(Note.COLUMN_DATE, date);
        values.put(Note.COLUMN_SIZE, size);
        return values;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. Nothing here prevents a
     * second row for a path that is already stored.
     */
    public long insertNote(String path, String name, String date, String size) {
        return getWritableDatabase().insert(Note.TABLE_NAME, null, values(path, name, date, size));
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this id.
     */
    public int updateNote(int id, String path, String name, String date, String size) {
        return getWritableDatabase().update(Note.TABLE_NAME, values(path, name, date, size),
                Note.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The id of the note with this path, or -1 when there is none.
     */
    public int findNote(String path) {
        // Only the id column is read. If several rows share the path, moveToFirst takes whichever
        // row SQLite returns first.
        try (Cursor cursor = getReadableDatabase().query(Note.TABLE_NAME, new String[]{Note.COLUMN_ID},
                Note.COLUMN_PATH + " = ?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        // With no ORDER BY, the list follows the order in which SQLite returns rows. HistoryTest
        // expects this to be insertion order.
        try (Cursor cursor = getReadableDatabase().query(Note.TABLE_NAME, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                notes.add(new Note(cursor.getInt(cursor.getColumnIndexOrThrow(Note.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_PATH)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_DATE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Note.COLUMN_SIZE))));
            }
        }
        return notes;
    }

    public int getNotesCount() {
        // queryNumEntries returns a long, and the cast to int holds only below 2^31 rows.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), Note.TABLE_NAME);
    }

    public void deleteNote(Note note) {
        // Only the note's id is used, so its other fields may differ from the stored row.
        deleteNoteByID(note.getId());
    }

    public void deleteNoteByID(int id) {
        getWritableDatabase().delete(Note.TABLE_NAME, Note.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }
}
