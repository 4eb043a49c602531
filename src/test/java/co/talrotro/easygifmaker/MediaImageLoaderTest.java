/*
 * Checks MediaImageLoader.queryImages against MediaStoreProvider. A null cursor gives an empty
 * list, results come newest first by added time, a limit cuts the list, a search string filters
 * it, and the boolean switches from the external images table to the internal one. ids joins the
 * last uri segment of each result, so "231" means ids 2, 3 and 1 in that order.
 */
package co.talrotro.easygifmaker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.media.MediaImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MediaImageLoaderTest {
    static String ids(ArrayList<Image> images) {
        StringBuilder ids = new StringBuilder();
        for (Image image : images) {
            ids.append(image.getUri().substring(image.getUri().lastIndexOf('/') + 1));
        }
        return ids.toString();
    }

    /** A media store that can't serve a query, as while it isn't ready. */
    public static class NoCursor extends MediaStoreProvider {
        /**
         * Returning null lets the test check that queryImages gives an empty list instead of
         * failing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }
    }

    @Test
    public void queryImagesNewestFirstWithLimitSearchAndVolume() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered first for the null-cursor check; register below then replaces it under the
        // same authority.
        Robolectric.setupContentProvider(NoCursor.class, MediaStore.AUTHORITY);
        assertEquals(0, MediaImageLoader.queryImages(app, false, null, 0).size());
        MediaStorePictures.register();
        // Ids 1, 2 and 3 follow insert order, and the added times are 100, 300 and 200. Newest
        // first that is b (2), c (3), a (1), so the ids read "231".
        MediaStorePictures.add(app, new File("/sdcard/Camera/a.jpg"), 100);
        MediaStorePictures.add(app, new File("/sdcard/Screens/b.png"), 300);
        MediaStorePictures.add(app, new File("/sdcard/Camera/c.jpg"), 200);
        // The internal row gets id 4, as the assert below shows, and it is the only internal row.
        ContentValues internal = new ContentValues();
        internal.put(MediaStore.Images.Media.DATA, "/system/media/d.png");
        app.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, internal);

        assertEquals("231", ids(MediaImageLoader.queryImages(app, false, null, 0)));
        // A limit of 2 keeps the two newest, b and c.
        assertEquals("23", ids(MediaImageLoader.queryImages(app, false, null, 2)));
        // "Camera" keeps the two Camera pictures, still newest first: c (3), then a (1).
        assertEquals("31", ids(MediaImageLoader.queryImages(app, false, "Camera", 0)));
        // True queries the internal table alone, so none of the three external rows appear.
        ArrayList<Image> system = MediaImageLoader.queryImages(app, true, null, 0);
        assertEquals(MediaStore.Images.Media.INTERNAL_CONTENT_URI + "/4", system.get(0).getUri());
        assertEquals(1, system.size());
    }
}
