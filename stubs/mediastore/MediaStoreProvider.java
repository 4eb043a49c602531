package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the phone's media store, for runs under Robolectric, whose own fake keeps no volume
 * apart and sets its own file paths and dates: a provider for MediaStore's authority over one
 * SQLite images table, for content://media/VOLUME/images/media and its rows, and no thumbnails.
 * Register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume_name TEXT,"
                + " title TEXT, _size INTEGER, _data TEXT, relative_path TEXT, date_added INTEGER,"
                + " _display_name TEXT, bucket_display_name TEXT, date_modified INTEGER,"
                + " mime_type TEXT, artist TEXT, album TEXT)");
        return true;
    }

    private static String volume(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPathSegments().contains("media")) {
            // it keeps no thumbnails: an image loader that asks for one reads the image itself
            return new MatrixCursor(projection);
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(volume(uri));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        String where = "volume_name = ?" + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("images", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume_name", volume(uri));
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = db.query("images", new String[]{"_data"}, "_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, where the platform media store returns a MIME type for its
        // rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0, where the platform provider removes matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0, where the platform provider updates matching rows.
        return 0;
    }
}
