/*
 * Holds the table and column names and the CREATE statement that DatabaseHelper uses, plus an
 * immutable row value that getAllNotes builds. Every data column is TEXT, so date and size are
 * kept as formatted strings rather than numbers.
 */
package com.veltato.newfeaturesvideoplayer.database;

/**
 * One entry of the watch history: a played video's path, name, play date and size.
 */
public class Note {
    public static final String TABLE_NAME = "notes";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_SIZE = "size";

    /**
     * INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign ids that are not reused after deletes.
     * The path column has no UNIQUE constraint, so duplicates are possible.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_PATH + " TEXT,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_DATE + " TEXT,"
            + COLUMN_SIZE + " TEXT)";

    /**
     * The row id, which updateNote and deleteNoteByID take.
     */
    private final int id;
    private final String path, name, date, size;

    public Note(int id, String path, String name, String date, String size) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.date = date;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }
}
