/*
 * Queries MediaStore for images on internal or external storage and turns each row into an Image
 * holding its id, content URI and folder path. queryImages picks the collection and projection,
 * optionally filters by a path substring, sorts newest first and reads rows until the cursor ends
 * or the limit is reached. Column choice depends on the Android version, because RELATIVE_PATH
 * takes the place of the absolute DATA path from Android 10.
 */
package co.talrotro.easygifmaker.media;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import co.talrotro.easygifmaker.Model.Image;

import java.util.ArrayList;

public class MediaImageLoader {
    /**
     * Android 10 and later return a relative path such as DCIM/Camera/, while earlier releases
     * return the absolute file path, so folder values differ in form by release.
     */
    private static String pathColumn = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA;
    private static String idColumn = MediaStore.Images.Media._ID;
    private static String sizeColumn = MediaStore.Images.Media.SIZE;
    private static String titleColumn = MediaStore.Images.Media.TITLE;
    private static String dateAddedColumn = MediaStore.Images.Media.DATE_ADDED;
    private static String displayNameColumn = MediaStore.Images.Media.DISPLAY_NAME;
    private static String bucketNameColumn = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
    private static String dateModifiedColumn = MediaStore.Images.Media.DATE_MODIFIED;

    private static Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    private static Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final String[] internalProjection = {idColumn,
            titleColumn,
            sizeColumn,
            pathColumn,
            dateAddedColumn,
            displayNameColumn,
            bucketNameColumn,
            dateModifiedColumn,
            "\"" + internalUri + "\""
    };

    private static final String[] externalProjection = {idColumn,
            titleColumn,
            sizeColumn,
            pathColumn,
            dateAddedColumn,
            displayNameColumn,
            bucketNameColumn,
            dateModifiedColumn
    };

    /**
     * Both callbacks only defer to DataSetObserver, so registering this observer adds nothing
     * beyond the base behaviour.
     */
    private static class ContentChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }


    public static ArrayList<Image> queryImages(Context context, boolean isInternal, String imagePath, int limit) {
        String where_searchText;
        String mediaURI;
        String[] selectionArgs;
        String sortOrder;
        String[] projection;

        ContentChangeObserver observer = new ContentChangeObserver();

        ArrayList<Image> images= new ArrayList<>();
        // The limit is applied while reading, as newer releases reject a LIMIT in the sort clause.
        sortOrder = dateAddedColumn + " DESC";

        // A null or empty path runs the query unfiltered. Otherwise the text is wrapped in %
        // wildcards for a LIKE substring match.
        if (imagePath != null && imagePath.length() > 0) {
            selectionArgs = new String[]{"%" + imagePath + "%"};
            where_searchText = "((_data LIKE ?) OR  (ARTIST LIKE ?)  OR (_DATA LIKE ?) OR (ALBUM LIKE ?))";
        } else {
            selectionArgs = null;
            where_searchText = null;
        }
        // The collection URI string is kept because each Image URI is built by appending the row
        // id to it.
        if (isInternal) {
            mediaURI = String.valueOf(internalUri);
            projection = internalProjection;
        } else {
            mediaURI = String.valueOf(externalUri);
            projection = externalProjection;
        }
        String BUCKET_COLUMN_NAME;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BUCKET_COLUMN_NAME = MediaStore.MediaColumns.RELATIVE_PATH;
        } else {
            BUCKET_COLUMN_NAME = MediaStore.MediaColumns.DATA;
        }
        final String SELECTION = BUCKET_COLUMN_NAME + "=? ";
        Cursor topAlbumCoverCursor=context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID,BUCKET_COLUMN_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME},
                SELECTION,
                null,
             null);
        if (topAlbumCoverCursor != null) {
            topAlbumCoverCursor.close();
        }

        Cursor cursor = context.getContentResolver().query(Uri.parse(mediaURI), projection,
                where_searchText, selectionArgs, sortOrder);

        // A null cursor or one with no rows skips the loop, and an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            // The do-while adds the current row before it checks the limit. With limit 3, three
            // rows are added and the check 3 < 3 ends the read. Any negative limit stops after the
            // first row, and 0 never stops early.
            do {
                Image image = new Image();
                int id = cursor.getInt(cursor.getColumnIndex(idColumn));
                // For row id 42, the URI is the collection URI followed by /42.
                String uri = mediaURI + "/" + (cursor.getString(cursor.getColumnIndexOrThrow(idColumn)));

                // The folder name and the thumb path both come from the path column, so they hold
                // the same value.
                image.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow(pathColumn)));
                image.setUri(uri);
                image.setId(id + "");
                image.setThumbPath(cursor.getString(cursor
                        .getColumnIndexOrThrow(pathColumn)));

                images.add(image);

            } while (cursor.moveToNext() && (limit == 0 || images.size() < limit));
        }
        if (cursor != null) {
            cursor.registerDataSetObserver(observer);
            cursor.close();
        }
        return images;

    }

}
