/*
 * Exercises GifMineCreatesActivity. Files written straight into AppConfig's storage directory
 * should appear in its grid, newest file time first, and an empty layout shows when there are
 * none. Without the storage permission the screen asks for it, and its buttons start the chooser
 * and the album picker. Each file is a one-colour picture, so the order is checked by the colour
 * Glide shows in each thumbnail.
 */
package co.talrotro.easygifmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Activity.GifMineCreatesActivity;
import co.talrotro.easygifmaker.ImageChooser.GifChooserActivity;
import co.talrotro.easygifmaker.Utility.AppConfig;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The "MY GIF" screen and its storage permission. */
@RunWith(RobolectricTestRunner.class)
public class MyGifTest {
    Application app = RuntimeEnvironment.getApplication();

    /** A picture of a thumbnail's size on a 330 wide screen, which the image loader shows uncropped. */
    File storageFile(String name, int rgb, long modified) throws Exception {
        // write also makes the storage directory when it is missing.
        File file = MediaStorePictures.write(new File(AppConfig.getStorageDirectory(app), name), 102, 110, rgb);
        // The file times are milliseconds, and only their order matters to the grid.
        file.setLastModified(modified);
        return file;
    }

    static int colourOf(RecyclerView grid, int position) throws Exception {
        return MediaStorePictures.colourOf(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail));
    }

    @Test
    @Config(qualifiers = "w330dp")
    public void listsStorageFilesNewestFirstOrEmptyLayout() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so the activity can be paused and resumed after the files are
        // written.
        ActivityController<GifMineCreatesActivity> controller = Robolectric.buildActivity(GifMineCreatesActivity.class).setup();
        GifMineCreatesActivity myGif = controller.get();
        RecyclerView grid = myGif.findViewById(R.id.recycler_view);
        // With an empty storage directory the empty layout shows and the grid is gone.
        assertEquals(View.VISIBLE, myGif.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // File times: b 3,000,000, then a 2,000,000, then c 1,000,000. Newest first that is blue,
        // green, red, the order the asserts below expect.
        storageFile("b.png", 0x0000FF, 3_000_000L);
        storageFile("c.png", 0xFF0000, 1_000_000L);
        storageFile("a.png", 0x00FF00, 2_000_000L);
        // The files appear only after the resume, so the screen reads the folder again when it
        // resumes.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, myGif.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(0x0000FF, colourOf(grid, 0));
        assertEquals(0x00FF00, colourOf(grid, 1));
        assertEquals(0xFF0000, colourOf(grid, 2));
    }

    @Test
    public void asksForPermissionThenOpensChooserAndAlbumPicker() throws Exception {
        // No permission is granted here, so the screen asks for it with request code 10.
        GifMineCreatesActivity myGif = Robolectric.buildActivity(GifMineCreatesActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(myGif);
        assertEquals(10, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, a tap on the empty layout starts the chooser.
        myGif.findViewById(R.id.empty_layout).performClick();
        assertEquals(GifChooserActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The add button starts the album picker for a result, passing 30 as the limit extra.
        myGif.addButton.performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(30, picker.intent.getIntExtra("limit", 0));

        // The file is written while the picker is open; after the canceled result the grid lists
        // it, so the list is read again even on RESULT_CANCELED.
        storageFile("new.png", 0x00FF00, 1_000_000L);
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, ((RecyclerView) myGif.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
