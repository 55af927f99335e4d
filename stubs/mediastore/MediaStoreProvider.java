// Stand-in for the device's media store (authority "media"): an in-memory list of video rows for
// the start and the tests to register with Robolectric.setupContentProvider; not part of the app.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Knows the columns _id, _data, bucket_display_name and datetaken. Queries support the selection
 * "_data=?" (or none) and the sort order "datetaken DESC" (or none), both newest first.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String ID = MediaStore.Video.Media._ID;
    private static final String DATA = MediaStore.Video.Media.DATA;
    private static final String BUCKET = MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
    private static final String DATE_TAKEN = MediaStore.Video.Media.DATE_TAKEN;
    private static final String[] ALL_COLUMNS = {ID, DATA, BUCKET, DATE_TAKEN};

    private static class Row {
        long id;
        String data;
        String bucket;
        long dateTaken;
    }

    private final List<Row> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Adds a row for the absolute file path in "_data": its bucket is the parent folder's name and
     * its datetaken the file's last-modified time (now if that is unknown). Returns
     * EXTERNAL_CONTENT_URI/&lt;id&gt;.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(DATA));
        Row row = new Row();
        row.id = nextId++;
        row.data = file.getPath();
        File parent = file.getParentFile();
        row.bucket = parent != null ? parent.getName() : "";
        long modified = file.lastModified();
        row.dateTaken = modified > 0 ? modified : System.currentTimeMillis();
        rows.add(row);
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        if (selection != null && !selection.equals(DATA + "=?")) {
            throw new IllegalArgumentException("Unsupported selection: " + selection);
        }
        if (sortOrder != null && !sortOrder.equals(DATE_TAKEN + " DESC")) {
            throw new IllegalArgumentException("Unsupported sort order: " + sortOrder);
        }
        List<Row> result = new ArrayList<>();
        for (Row row : rows) {
            if (selection == null || row.data.equals(selectionArgs[0])) {
                result.add(row);
            }
        }
        // Newest first; rows taken at the same time: the later insert first.
        Collections.sort(result, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (a.dateTaken != b.dateTaken) {
                    return a.dateTaken > b.dateTaken ? -1 : 1;
                }
                return Long.compare(b.id, a.id);
            }
        });
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Row row : result) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = value(row, columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Object value(Row row, String column) {
        if (ID.equals(column)) {
            return row.id;
        } else if (DATA.equals(column)) {
            return row.data;
        } else if (BUCKET.equals(column)) {
            return row.bucket;
        } else if (DATE_TAKEN.equals(column)) {
            return row.dateTaken;
        }
        throw new IllegalArgumentException("Unknown column: " + column);
    }

    /**
     * Removes the row whose id ends the URI and deletes its file. Returns 1, or 0 when there is
     * no such row.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            Row row = it.next();
            if (row.id == id) {
                it.remove();
                new File(row.data).delete();
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported");
    }
}
