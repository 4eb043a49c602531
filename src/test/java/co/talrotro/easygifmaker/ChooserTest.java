/*
 * Exercises the image chooser end to end over MediaStoreProvider. Three one-colour pictures are
 * written to a temporary folder, a red a.jpg and a green b.png in Camera and a blue c.png in
 * Screens, with added times 100, 200 and 300, so newest first they are c, b, a. The tests reach
 * the chooser's pages through its ViewPagerAdapter and its rows through RecyclerView view holders,
 * and they idle the main looper after clicks so posted work and fragment transactions finish. The
 * last test follows the picks through BaseActivity.selectionCallback into GifEditingActivity and
 * reads the written GIF back with ImageIO.
 */
package co.talrotro.easygifmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Activity.GifMineCreatesActivity;
import co.talrotro.easygifmaker.Adapter.ViewPagerAdapter;
import co.talrotro.easygifmaker.ImageChooser.GifChooserActivity;
import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.Utility.AppConfig;
import co.talrotro.easygifmaker.Utility.BaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** The chooser over the media store stand-in, and the editor that its Next opens. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Application app;

    @Before
    public void fillMediaStore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MediaStorePictures.register();
        // Rows get ids in insert order, so a is 1, b is 2 and c is 3; the uri asserts below rely
        // on this.
        MediaStorePictures.add(app, MediaStorePictures.write(new File(temp.getRoot(), "Camera/a.jpg"), 64, 64, 0xFF0000), 100);
        MediaStorePictures.add(app, MediaStorePictures.write(new File(temp.getRoot(), "Camera/b.png"), 64, 64, 0x00FF00), 200);
        MediaStorePictures.add(app, MediaStorePictures.write(new File(temp.getRoot(), "Screens/c.png"), 64, 64, 0x0000FF), 300);
    }

    GifChooserActivity openChooser() {
        // Loading finishes through posted work, so the main looper is idled before the pages are
        // read.
        GifChooserActivity chooser = Robolectric.buildActivity(GifChooserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chooser;
    }

    static RecyclerView page(GifChooserActivity chooser, int index) {
        // Returns the fragment the adapter stores, so each page's root view must be a RecyclerView
        // for the cast to hold.
        Fragment fragment = ((ViewPagerAdapter) chooser.viewPager.getAdapter()).getItem(index);
        return (RecyclerView) fragment.getView();
    }

    static View item(RecyclerView list, int position) {
        // Only works for a position that is laid out; for any other position the holder lookup
        // gives null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chooserShowsRecentImagesAndFoldersThenHidesLoading() throws Exception {
        // Only the file goes; its media store row stays, so the counts below still include c while
        // its thumbnail can't be decoded.
        new File(temp.getRoot(), "Screens/c.png").delete();
        GifChooserActivity chooser = openChooser();

        // The loading dialog shown while images load must be hidden once they have loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, chooser.tabLayout.getTabCount());
        assertEquals("MOST RECENT", chooser.tabLayout.getTabAt(0).getText());
        assertEquals("ALL", chooser.tabLayout.getTabAt(1).getText());
        assertEquals(3, page(chooser, 0).getAdapter().getItemCount());

        RecyclerView folders = page(chooser, 1);
        // Two folders: Screens with its one picture, and Camera with two.
        assertEquals(2, folders.getAdapter().getItemCount());
        // The folder row shows the relative path, not the bucket name.
        assertEquals("Pictures/Screens/", ((TextView) item(folders, 0).findViewById(R.id.folder_name)).getText().toString());
        // The duration view holds the folder's picture count.
        assertEquals("1", ((TextView) item(folders, 0).findViewById(R.id.duration)).getText().toString());
        assertEquals("2", ((TextView) item(folders, 1).findViewById(R.id.duration)).getText().toString());
        // thumbnails are decoded from the content uris (64 wide pictures fit them uncropped); a gone
        // file shows the broken image
        assertEquals(0x00FF00, MediaStorePictures.colourOf(item(folders, 1).findViewById(R.id.thumbnail)));
        // Screens' only picture was deleted, so its thumbnail keeps the broken-image resource.
        assertEquals(R.drawable.ic_baseline_broken_image_24px,
                shadowOf(((ImageView) item(folders, 0).findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        // A tap on the Camera folder opens a fragment tagged MOST with its two images; back
        // removes it again.
        item(folders, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView folderGrid = (RecyclerView) chooser.getSupportFragmentManager().findFragmentByTag("MOST").getView();
        assertEquals(2, folderGrid.getAdapter().getItemCount());
        chooser.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, chooser.getSupportFragmentManager().findFragmentByTag("MOST"));

        // a rotation makes the pages anew from their classes
        Robolectric.buildActivity(GifChooserActivity.class).setup().recreate();
    }

    @Test
    public void picksToggleFrameAndNextLabel() {
        GifChooserActivity chooser = openChooser();
        RecyclerView recent = page(chooser, 0);
        // The next button sits in the shared header, so it is found from rootView.
        View next = chooser.rootView.findViewById(R.id.next_button2);
        assertEquals(View.GONE, next.getVisibility());

        // Picks a (row 2), then c (row 0); row 1, b, is left unpicked.
        item(recent, 2).findViewById(R.id.thumbnail).performClick();
        item(recent, 0).findViewById(R.id.thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows once anything is picked, and its label gives the count.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("Next 2", ((TextView) next).getText().toString());
        assertEquals(R.drawable.ic_selection_2, frameOf(recent, 0));
        assertEquals(R.drawable.ic_selection, frameOf(recent, 1));

        // Unpicking both hides the button again and gives row 0 back its plain frame.
        item(recent, 0).findViewById(R.id.thumbnail).performClick();
        item(recent, 2).findViewById(R.id.thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(R.drawable.ic_selection, frameOf(recent, 0));
    }

    static int frameOf(RecyclerView list, int position) {
        return shadowOf(item(list, position).findViewById(R.id.selection_frame).getBackground()).getCreatedFromResId();
    }

    @Test
    public void nextHandsPicksToEditorWhichMakesGifListedOnMyGif() throws Exception {
        GifChooserActivity chooser = openChooser();
        RecyclerView recent = page(chooser, 0);
        item(recent, 2).findViewById(R.id.thumbnail).performClick();
        item(recent, 0).findViewById(R.id.thumbnail).performClick();
        // Next stores the picks in the shared selection, starts the editor and finishes the
        // chooser.
        chooser.rootView.findViewById(R.id.next_button2).performClick();

        assertTrue(chooser.isFinishing());
        ArrayList<Image> picked = BaseActivity.selectionCallback.getSelectedImages();
        assertEquals(2, picked.size());
        // Id 1 is a, the first pick, even though it is the oldest picture: the picks keep their
        // pick order, not the date order.
        assertTrue(picked.get(0).getUri().endsWith("/1"));
        // Robolectric only records the started intent, so the editor is built from it below.
        Intent editorIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(GifEditingActivity.class.getName(), editorIntent.getComponent().getClassName());

        // The editor reads the static selection in onCreate, so the picks reach it without any
        // intent extras.
        GifEditingActivity editor = Robolectric.buildActivity(GifEditingActivity.class, editorIntent).setup().get();
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // makeGif runs on the click itself, so the file exists and the editor is finishing without
        // any idling.
        editor.findViewById(R.id.make_button).performClick();
        assertTrue(editor.isFinishing());

        File[] gifs = new File(AppConfig.getStorageDirectory(app)).listFiles();
        assertEquals(1, gifs.length);
        try (ImageInputStream in = ImageIO.createImageInputStream(gifs[0])) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // Two frames, each scaled to the fixed width.
            assertEquals(2, reader.getNumImages(true));
            assertEquals(GifEditingActivity.FRAME_WIDTH, reader.getWidth(0));
            // pick order: the red picture (a.jpg) first, the blue one second
            assertEquals(0xFF, reader.read(1).getRGB(5, 5) & 0xFF);
        }
        // The first six bytes of a GIF file are its signature, here GIF89a.
        byte[] head = new byte[6];
        try (FileInputStream in = new FileInputStream(gifs[0])) {
            in.read(head);
        }
        assertEquals("GIF89a", new String(head, "US-ASCII"));

        // The My GIF screen is built after the permission is granted, and it lists the one GIF
        // from the storage directory.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GifMineCreatesActivity myGif = Robolectric.buildActivity(GifMineCreatesActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) myGif.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
