/*
 * Resolves the launcher activity from the package manager instead of naming it, so it opens
 * whatever screen the manifest marks as the launcher. MediaStoreProvider must be registered before
 * any pictures are added. The permission is granted before the activity starts, so the screen
 * starts with the permission already held. Once setup is done, the main looper is idled so posted
 * work lands before the view tree is printed and drawn.
 */
package co.talrotro.easygifmaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a user would (not part of the test run):
 * mvn test -Dtest=AppStart -Dpictures=DIR. Each picture in DIR's subfolders becomes an image of
 * that folder in the media store stand-in, the storage permission is granted as a tap on "Allow"
 * would, and the launcher screen opens through the Application; its texts are printed and a
 * screenshot is saved as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStorePictures.register();
        // Without -Dpictures the media store stays empty, and the screen shows its empty state.
        if (System.getProperty("pictures") != null) {
            MediaStorePictures.addAll(app, new File(System.getProperty("pictures")));
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher's class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and visible, so the decor view is attached and laid
        // out.
        View root = Robolectric.buildActivity(screen, launch).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getSimpleName());
        print(root);

        // The laid-out decor view has a non-zero size, and NATIVE graphics mode is what makes draw
        // put real pixels into this bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Prints the non-empty text of visible views depth first; a view that is not visible hides all
     * of its children, as it does on screen.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
