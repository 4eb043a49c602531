/*
 * Helpers that fill MediaStoreProvider. register installs it under the media store authority, add
 * inserts one row for a picture file, write makes real one-colour image files, addAll walks a
 * folder tree, and colourOf waits for Glide to show a decoded picture. register must run before
 * add, or the inserts go to whatever provider holds the authority. Rows always go into the
 * external images table.
 */
package co.talrotro.easygifmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

/**
 * Fills the media store stand-in as the phone's media scanner would: each picture of a folder's
 * subfolders becomes an image of that folder.
 */
public class MediaStorePictures {
    public static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static void add(Context context, File picture, long dateAdded) {
        // For /sdcard/Camera/a.jpg this is Camera, which gives the relative path Pictures/Camera/
        // and the bucket name Camera.
        String folder = picture.getParentFile().getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, picture.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picture.getName());
        // File.length is 0 for a file that does not exist, so a path with no file behind it still
        // gets a row.
        values.put(MediaStore.Images.Media.SIZE, picture.length());
        values.put(MediaStore.Images.Media.DATA, picture.getAbsolutePath());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + folder + "/");
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        // Given in seconds, which is why addAll divides the millisecond file time by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateAdded);
        // Any name not ending in .png is marked as jpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, picture.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Writes a real picture of one colour, as png or jpg by its name. */
    public static File write(File file, int width, int height, int rgb) throws IOException {
        // TYPE_INT_RGB has no alpha, so the top byte of rgb has no effect.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        // Makes missing folders, so a path such as Camera/a.jpg under a new folder can be written.
        file.getParentFile().mkdirs();
        // jpg is lossy, so the colours read back from a jpg may differ slightly from rgb.
        ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /** Adds the pictures of dir's subfolders, by file time. */
    public static void addAll(Context context, File dir) {
        // Only one level is walked: files directly in dir and pictures nested deeper are skipped,
        // and a dir that is not a directory makes listFiles return null, which throws here.
        for (File folder : dir.listFiles(File::isDirectory)) {
            for (File picture : folder.listFiles(File::isFile)) {
                add(context, picture, picture.lastModified() / 1000);
            }
        }
    }

    /**
     * Waits for Glide's threads to put a decoded picture, not a drawable resource, into the view;
     * gives its colour.
     */
    public static int colourOf(ImageView view) throws InterruptedException {
        // Up to 1000 rounds of idling and a 10 ms sleep, about ten seconds in all; each idle runs
        // Glide's callbacks that were posted to the main thread.
        for (int tries = 0; tries < 1000; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1) {
                // Reads pixel (1,1), and the mask drops alpha so the result compares with a plain
                // 0xRRGGBB value.
                return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) & 0xFFFFFF;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no picture was loaded");
    }
}
